package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

/**
 * Widget definition; the JSON body and the status are kept as unchecked Strings.
 */
public class WpWidget extends BaseModel{
    private Integer widget_id;
    private String  widget_title;
    private String  widget_desc;
    /**
     * The raw JSON text is stored as given; parsing and error handling happen in the code that
     * reads it.
     */
    private String  widget_json;
    private String  widget_sts;
    /**
     * A String, unlike the Integer widget_id, so ids must be compared with equals.
     */
    private String  system_id;

    public WpWidget(){
        super();
    }

    /**
     * @return widget_id
     */
    public Integer getWidget_id(){
        return widget_id;
    }

    /**
     * @return widget_title
     */
    public String getWidget_title(){
        return widget_title;
    }

    /**
     * @return widget_desc
     */
    public String getWidget_desc(){
        return widget_desc;
    }

    /**
     * @return widget_json
     */
    public String getWidget_json(){
        return widget_json;
    }

    /**
     * @return widget_sts
     */
    public String getWidget_sts(){
        return widget_sts;
    }

    /**
     * @return system_id
     */
    public String getSystem_id(){
        return system_id;
    }

    /**
     * @param widget_id the widget_id to set
     */
    public void setWidget_id(Integer widget_id){
        this.widget_id=widget_id;
    }

    /**
     * @param widget_title the widget_title to set
     */
    public void setWidget_title(String widget_title){
        this.widget_title=widget_title;
    }

    /**
     * @param widget_desc the widget_desc to set
     */
    public void setWidget_desc(String widget_desc){
        this.widget_desc=widget_desc;
    }

    /**
     * @param widget_json the widget_json to set
     */
    public void setWidget_json(String widget_json){
        this.widget_json=widget_json;
    }

    /**
     * @param widget_sts the widget_sts to set
     */
    public void setWidget_sts(String widget_sts){
        this.widget_sts=widget_sts;
    }

    /**
     * @param system_id the system_id to set
     */
    public void setSystem_id(String system_id){
        this.system_id=system_id;
    }
}
