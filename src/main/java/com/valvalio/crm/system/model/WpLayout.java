package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

/**
 * Layout record; the JSON text is stored unparsed and is never validated here.
 */
public class WpLayout extends BaseModel{
    private Integer layout_id;
    private String  layout_title;
    /**
     * Held as raw String; callers parse it, so a malformed value surfaces only when it is read.
     */
    private String  layout_json;
    private String  layout_sts;

    public WpLayout(){
        super();
    }

    /**
     * @return layout_id
     */
    public Integer getLayout_id(){
        return layout_id;
    }

    /**
     * @return layout_title
     */
    public String getLayout_title(){
        return layout_title;
    }

    /**
     * @return layout_json
     */
    public String getLayout_json(){
        return layout_json;
    }

    /**
     * @return layout_sts
     */
    public String getLayout_sts(){
        return layout_sts;
    }

    /**
     * @param layout_id the layout_id to set
     */
    public void setLayout_id(Integer layout_id){
        this.layout_id=layout_id;
    }

    /**
     * @param layout_title the layout_title to set
     */
    public void setLayout_title(String layout_title){
        this.layout_title=layout_title;
    }

    /**
     * @param layout_json the layout_json to set
     */
    public void setLayout_json(String layout_json){
        this.layout_json=layout_json;
    }

    /**
     * @param layout_sts the layout_sts to set
     */
    public void setLayout_sts(String layout_sts){
        this.layout_sts=layout_sts;
    }
}
