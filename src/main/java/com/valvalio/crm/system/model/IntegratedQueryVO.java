/*
 * Bundles what is held for one integrated query: the function definition, entity and relation
 * definitions, column metadata, condition definitions in two lists, result columns and condition
 * relations, plus a status flag and message. It adds no logic, and each list is stored and
 * returned by reference.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.List;

public class IntegratedQueryVO extends BaseModel {
	/**
	 * initFlag starts true and initMsg starts as an empty string, so a newly built object reports
	 * true with no message until setInitFlag(false) or setInitMsg is called.
	 */
	private boolean initFlag = true; 
	private String initMsg = "";
	/**
	 * This field and every list field below start null; only the two status fields above have
	 * initial values.
	 */
	private IntegratedQueryFuncDef funcDef;
	private List<IntegratedMetaEntityDef> entityDefList;
	private List<IntegratedEntityRelDef> entityRelDefList;
	private List<IntegratedMetaColDef> metaColDefList;
	private List<IntegratedQueryCondDef> queryCondDefList; 
	/**
	 * Holds the same element type as queryCondDefList but is a separate list; nothing here keeps
	 * the two in step, so each must be filled on its own.
	 */
	private List<IntegratedQueryCondDef> queryInitOrderCondDefList;
	private List<IntegratedResultColDef> resultColDefList; 
	private List<IntegratedQueryCondRel> condRelList;
	public IntegratedQueryFuncDef getFuncDef() {
		return funcDef;
	}
	public void setFuncDef(IntegratedQueryFuncDef funcDef) {
		this.funcDef = funcDef;
	}
	public List<IntegratedMetaEntityDef> getEntityDefList() {
		return entityDefList;
	}
	public void setEntityDefList(List<IntegratedMetaEntityDef> entityDefList) {
		this.entityDefList = entityDefList;
	}
	public List<IntegratedEntityRelDef> getEntityRelDefList() {
		return entityRelDefList;
	}
	public void setEntityRelDefList(List<IntegratedEntityRelDef> entityRelDefList) {
		this.entityRelDefList = entityRelDefList;
	}
	public List<IntegratedQueryCondDef> getQueryCondDefList() {
		return queryCondDefList;
	}
	public void setQueryCondDefList(List<IntegratedQueryCondDef> queryCondDefList) {
		this.queryCondDefList = queryCondDefList;
	}
	public List<IntegratedResultColDef> getResultColDefList() {
		return resultColDefList;
	}
	public void setResultColDefList(List<IntegratedResultColDef> resultColDefList) {
		this.resultColDefList = resultColDefList;
	}
	public List<IntegratedMetaColDef> getMetaColDefList() {
		return metaColDefList;
	}
	public void setMetaColDefList(List<IntegratedMetaColDef> metaColDefList) {
		this.metaColDefList = metaColDefList;
	}
	public boolean isInitFlag() {
		return initFlag;
	}
	public void setInitFlag(boolean initFlag) {
		this.initFlag = initFlag;
	}
	public String getInitMsg() {
		return initMsg;
	}
	public void setInitMsg(String initMsg) {
		this.initMsg = initMsg;
	}
	public List<IntegratedQueryCondDef> getQueryInitOrderCondDefList() {
		return queryInitOrderCondDefList;
	}
	public void setQueryInitOrderCondDefList(
			List<IntegratedQueryCondDef> queryInitOrderCondDefList) {
		this.queryInitOrderCondDefList = queryInitOrderCondDefList;
	}
	public List<IntegratedQueryCondRel> getCondRelList() {
		return condRelList;
	}
	public void setCondRelList(List<IntegratedQueryCondRel> condRelList) {
		this.condRelList = condRelList;
	}
}
