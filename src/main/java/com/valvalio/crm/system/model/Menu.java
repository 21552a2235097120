/*
 * Holds one menu entry, including its id, parent id, type, URL, display order, rights, service
 * list and area scoping, and plugs it into tree building through TreeableModel. getNodeId and
 * getParentNodeId turn menu_id and menu_pid into strings in the same way, so a child's parent id
 * text matches its parent's node id text. isLeaf decides from menu_type alone whether the entry is
 * a leaf. The remaining members only store values.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.TreeableModel;

import java.util.Date;
import java.util.List;

public class Menu extends TreeableModel
{
    /**
     * Used by Java serialisation to match a stored Menu against this class when it is read back.
     */
    private static final long serialVersionUID = 1L; 

    private Integer menu_id;

    private String system_id;

    private String sub_system_id;

    private String menu_name;

    private String menu_desc;

    private String menu_url;

    /**
     * getParentNodeId converts this to text with the same String.valueOf call that getNodeId uses
     * on menu_id, which is what lets the two be matched.
     */
    private Integer menu_pid;

    /**
     * isLeaf reads this as text, so the leaf codes "1", "2", "4" and "9" must be stored as those
     * exact strings; " 1" or "01" would not count.
     */
    private String menu_type;

    private String menu_status;

    private String menu_pic;

    private Integer menu_order;

    private String menu_target;

    private String right_tag;

    private Integer role_id;

    private String svc_type;

    private String busi_type;

    /**
     * A Date here, while Role2Data keeps its expdate as a String.
     */
    private Date expdate;

    private String is_svc;

    /**
     * Raw List, so this class does not fix the element type and callers must cast what they read.
     */
    private List svc;
    
    private String menu_domain;
    
    private String tobarString;       //工具栏字符串

    /**
     * tree_display用于区分是否需要在菜单树中显示此叶子结点
     */
    private String tree_display;
    /**
     * 差异化地市
     */
    private String province_id;
    private String area_id;
    private String county_id;
    private String menu_pname;
    /**
     * 服务等级和页面高度配置
     */
    private Integer resource_level;
    private Integer menu_height;
    
    public String getMenu_domain()
    {
        return menu_domain;
    }

    public void setMenu_domain(String menu_domain)
    {
        this.menu_domain = menu_domain;
    }

    public Integer getMenu_id()
    {
        return menu_id;
    }

    public void setMenu_id(Integer menu_id)
    {
        this.menu_id = menu_id;
    }

    public String getSystem_id()
    {
        return system_id;
    }

    public void setSystem_id(String system_id)
    {
        this.system_id = system_id;
    }

    public String getSub_system_id()
    {
        return sub_system_id;
    }

    public void setSub_system_id(String sub_system_id)
    {
        this.sub_system_id = sub_system_id;
    }

    public String getMenu_name()
    {
        return menu_name;
    }

    public void setMenu_name(String menu_name)
    {
        this.menu_name = menu_name;
    }

    public String getMenu_desc()
    {
        return menu_desc;
    }

    public void setMenu_desc(String menu_desc)
    {
        this.menu_desc = menu_desc;
    }

    public String getMenu_url()
    {
        return menu_url;
    }

    public void setMenu_url(String menu_url)
    {
        this.menu_url = menu_url;
    }

    public Integer getMenu_pid()
    {
        return menu_pid;
    }

    public void setMenu_pid(Integer menu_pid)
    {
        this.menu_pid = menu_pid;
    }

    public String getMenu_type()
    {
        return menu_type;
    }

    public void setMenu_type(String menu_type)
    {
        this.menu_type = menu_type;
    }

    public String getMenu_status()
    {
        return menu_status;
    }

    public void setMenu_status(String menu_status)
    {
        this.menu_status = menu_status;
    }

    public String getMenu_pic()
    {
        return menu_pic;
    }

    public void setMenu_pic(String menu_pic)
    {
        this.menu_pic = menu_pic;
    }

    public Integer getMenu_order()
    {
        return menu_order;
    }

    public void setMenu_order(Integer menu_order)
    {
        this.menu_order = menu_order;
    }

    public String getMenu_target()
    {
        return menu_target;
    }

    public void setMenu_target(String menu_target)
    {
        this.menu_target = menu_target;
    }

    public String getRight_tag()
    {
        return right_tag;
    }

    public void setRight_tag(String right_tag)
    {
        this.right_tag = right_tag;
    }

    public Integer getRole_id()
    {
        return role_id;
    }

    public void setRole_id(Integer role_id)
    {
        this.role_id = role_id;
    }
    
    public String getBusi_type()
    {
        return busi_type;
    }

    public void setBusi_type(String busi_type)
    {
        this.busi_type = busi_type;
    }
    
    public String getIs_svc()
    {
        return is_svc;
    }

    public void setIs_svc(String is_svc)
    {
        this.is_svc = is_svc;
    }
    
    public List getSvc()
    {
		return svc;
	}

	public void setSvc(List svc)
	{
		this.svc = svc;
	}

    public Date getExpdate()
    {
        return expdate;
    }

    public void setExpdate(Date expdate)
    {
        this.expdate = expdate;
    }
    
    public String getSvc_type()
    {
        return svc_type;
    }

    public void setSvc_type(String svc_type)
    {
        this.svc_type = svc_type;
    }
    
    public String getTobarString()
    {
        return tobarString;
    }

    public void setTobarString(String tobarString)
    {
        this.tobarString = tobarString;
    }

    @Override
	public String getNodeId()
	{
		// String.valueOf on a null Integer returns the text "null", so an unset menu_id still
		// yields a non-null node id; menu_id 15 gives "15".
		return String.valueOf(menu_id);
	}

	@Override
	public String getParentNodeId()
	{
		// Same conversion as getNodeId: menu_pid 15 gives "15", matching the node id of menu 15,
		// and a null menu_pid gives "null".
		return String.valueOf(menu_pid);
	}

	@Override
	public boolean isLeaf()
	{
		// Calls equals on the literal, so a null menu_type gives false rather than throwing; "4"
		// is a leaf and "3" is not.
		if("1".equals(getMenu_type()) || "2".equals(
				getMenu_type()) || 
				"4".equals(getMenu_type()) ||
				"9".equals(getMenu_type()))
			
			return true;
		return false;
	}

	public String getTree_display() {
		return tree_display;
	}

	public void setTree_display(String tree_display) {
		this.tree_display = tree_display;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public String getCounty_id() {
		return county_id;
	}

	public void setCounty_id(String county_id) {
		this.county_id = county_id;
	}

	public String getMenu_pname() {
		return menu_pname;
	}

	public void setMenu_pname(String menu_pname) {
		this.menu_pname = menu_pname;
	}

	public Integer getResource_level() {
		return resource_level;
	}

	public void setResource_level(Integer resource_level) {
		this.resource_level = resource_level;
	}

	public Integer getMenu_height() {
		return menu_height;
	}

	public void setMenu_height(Integer menu_height) {
		this.menu_height = menu_height;
	}

	
	
	
   
}
