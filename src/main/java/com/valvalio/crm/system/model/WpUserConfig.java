package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

/**
 * Per-user configuration keyed by user_id; config_info is free text stored as given.
 */
public class WpUserConfig extends BaseModel{
    private Integer user_id;
    private String  config_info;

    public WpUserConfig(){
        super();
    }

    /**
     * @return user_id
     */
    public Integer getUser_id(){
        return user_id;
    }

    /**
     * @return config_info
     */
    public String getConfig_info(){
        return config_info;
    }

    /**
     * @param user_id the user_id to set
     */
    public void setUser_id(Integer user_id){
        this.user_id=user_id;
    }

    /**
     * @param config_info the config_info to set
     */
    public void setConfig_info(String config_info){
        this.config_info=config_info;
    }
}
