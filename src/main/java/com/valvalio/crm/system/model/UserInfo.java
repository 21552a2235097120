package com.valvalio.crm.system.model;

import com.valvalio.crm.core.common.BeanFactory;
import com.valvalio.crm.core.exception.BusinessException;
import com.valvalio.crm.system.service.DataRightService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * UserInfo 登录用户信息类
 * 
 */
public class UserInfo implements Serializable {
    /**
     * Fixed UID so that serialized login sessions still load after compatible edits to this class.
     */
    private static final long serialVersionUID=-1472323188387988072L;

    private User user=null;

    private Employee employee=null;

    private List<String> user_station=null;
    // 用户数据权限
    private Map dataRight=null;

    private List<Menu> userAuthTree=null;

    private Set<String> menus=null;
    // 当前用户所属角色
    private List<Role> user_roles=null;

    private String as_help;

    private List<Menu> userAuthTreeAll=null;

    /**
     * 获取用户权限 基于资源覆盖法
     * 
     * @param dictId 资源ID
     * @param areaid 地市
     * @return List， 包含权限值的list
     */
    public List getDataRight(String dictId,String areaid) throws BusinessException {
        try{
            // 查找数据, 基于permission的数据权限

            DataRightService dataRightService=(DataRightService)BeanFactory
                .getBean("dataRightService");
            List ids=dataRightService.getSimpleDataRight(this,dictId,areaid,"");

            return ids;

        }
        catch (BusinessException e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 获取用户权限 基于菜单覆盖法
     * 
     * @param data_code 资源ID
     * @param menu_id 菜单ID
     * @param right_tag 权限标识
     * @return List， 包含权限值的List
     */
    public List<Map> getUserMenuDataRight(String data_code,String menu_id,
            String right_tag) throws BusinessException {
        try{
            DataRightService dataRightService=(DataRightService)BeanFactory
                .getBean("dataRightService");
            List<Map> ids=dataRightService.getUserMenuDataRight(this,
                    data_code,menu_id,right_tag);

            return ids;

        }
        catch (BusinessException e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * @param employee the employee to set
     */
    public void setEmployee(Employee employee){
        this.employee=employee;
    }

    /**
     * @return the dataRight 获取数据权限
     */
    public Map getDataRight(){
        if(dataRight==null)
            dataRight=new HashMap();
        return dataRight;
    }

    /**
     * @return the user - station
     */
    public List<String> getUser_station(){
        return user_station;
    }

    /**
     * @return the userAuthTree
     */
    public List getUserAuthTree(){
        return userAuthTree;
    }

    public List getUser_roles(){
        return user_roles;
    }

    /**
     * @return the user
     */
    public User getUser(){
        return user;
    }

    /**
     * @param user the user to set
     */
    public void setUser(User user){
        this.user=user;
    }

    /**
     * @return the employee
     */
    public Employee getEmployee(){
        return employee;
    }

    /**
     * @param dataRight the dataRight to set
     */
    public void setDataRight(Map dataRight){
        this.dataRight=dataRight;
    }

    /**
     * @return the menus
     */
    public Set<String> getMenus(){
        return menus;
    }
    
    /**
     * @return the as_help
     */
    public String getAs_help() {
		return as_help;
	}

	/**
     * @param as_help the as_help to set
     */
	public void setAs_help(String as_help) {
		this.as_help = as_help;
	}

	/**
     * @param user_station the user_station to set
     */
    public void setUser_station(List<String> user_station){
        this.user_station=user_station;
    }

    /**
     * @param userAuthTree the userAuthTree to set
     */
    public void setUserAuthTree(List<Menu> userAuthTree){
        this.userAuthTree=userAuthTree;
    }

    /**
     * @param menus the menus to set
     */
    public void setMenus(Set<String> menus){
        this.menus=menus;
    }

    /**
     * @param user_roles the user_roles to set
     */
    public void setUser_roles(List<Role> user_roles){
        this.user_roles=user_roles;
    }
    public List getUserAuthTreeAll(){
        return userAuthTreeAll;
    }
    public void setUserAuthTreeAll(List<Menu> userAuthTreeAll){
        this.userAuthTreeAll=userAuthTreeAll;
    }
}
