/*
 * Holds one parameter of a query condition: the owning condition id, its position among that
 * condition's parameters and its kind from the numbered list below. For kinds that read from
 * another condition, it also holds the source condition id and that source's column definition.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class IntegratedQueryCondParam extends BaseModel{
	
	private Integer iq_property_id; //条件编号
	private Integer seq; //顺序，多个参数的情况下按顺序执行
	private Integer param_type; //参数类型
/*	1：传递条件到模块  input
	2：控制条件的运算符 operator
	3：控制条件值的列表  value_map
	4：实体内部排序	   order
	5: 控制条件显示枚举值 value_option
	6：控制级联关系 cascade
	7：从条件控制值取值 value_from 
	8：控制条件值联动取值  value_sql
	9：控制显示条件
	*/
	
	private Integer from_property_id; //参数类型为2，4，6，7时，限制条件从哪里取值
	/**
	 * Set separately from from_property_id; the bean does not check that both describe the same
	 * source.
	 */
	private IntegratedMetaColDef fromCtlMetaColDef; //被取值的条件属性
	
	public Integer getIq_property_id() {
		return iq_property_id;
	}
	public Integer getParam_type() {
		return param_type;
	}
	public Integer getFrom_property_id() {
		return from_property_id;
	}
	public void setIq_property_id(Integer iq_property_id) {
		this.iq_property_id = iq_property_id;
	}
	public void setParam_type(Integer param_type) {
		this.param_type = param_type;
	}
	public void setFrom_property_id(Integer from_property_id) {
		this.from_property_id = from_property_id;
	}
	public Integer getSeq() {
		return seq;
	}
	public void setSeq(Integer seq) {
		this.seq = seq;
	}
	public IntegratedMetaColDef getFromCtlMetaColDef() {
		return fromCtlMetaColDef;
	}
	public void setFromCtlMetaColDef(IntegratedMetaColDef fromCtlMetaColDef) {
		this.fromCtlMetaColDef = fromCtlMetaColDef;
	}
	
}
