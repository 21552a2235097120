/*
 * Carries one feedback entry: its id, title, content, levels, target, submitter and region
 * details, processing state, processor details and result. Four extra dates form two ranges,
 * feedback_start/end_date and process_start/end_date, which are separate from feedback_date and
 * process_time; nothing here checks that a start is not after its end. Several codes have a paired
 * name field (info_level with infoLevelName, feedback_level with feedbackLevelName, process_state
 * with process_state_name). Each pair is set separately, so a code and its name can disagree.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

public class Feedback extends BaseModel
{

	private Integer feedback_id;
	private String title;
	private String content;
	private String info_level;
	/**
	 * infoLevelName and feedbackLevelName use camel case while the other fields use underscores,
	 * and their bean property names follow that spelling.
	 */
	private String infoLevelName;
	private Date feedback_date;
	private String feedback_level;
	private String feedbackLevelName;
	/**
	 * feedback_target and target_name are separate fields; setting one leaves the other unchanged.
	 */
	private String feedback_target;
	private String user_prov_id;
	private String user_prov_name;
	private String user_id;
	private String process_state;
	private String process_state_name;
	private Date process_time;
	private String process_user_id;
	private String process_user_prov_id;
	private String process_user_prov_name;
	private String target_name;
	
	private String process_result;
	//创建人姓名
	private String user_name;
	//处理人姓名 
	private String process_user_name;
	
	private Date feedback_start_date;

	private Date feedback_end_date;
	
	private Date process_start_date;
	
	private Date process_end_date;
	
	/**
	 * area_name and user_level are plain strings with no link to user_prov_id or user_id in this
	 * class.
	 */
	private String area_name;
	
	private String user_level;

    public String getArea_name() {
		return area_name;
	}

	/**
	 * Setters here take camelCase parameters whose names differ from the snake_case fields, so the
	 * bare assignment reaches the field. If a parameter were renamed to match its field, the
	 * assignment would need this., or it would only assign the parameter to itself.
	 */
	public void setArea_name(String areaName) {
		area_name = areaName;
	}

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String userLevel) {
		user_level = userLevel;
	}

	public Date getProcess_start_date() {
		return process_start_date;
	}

	public void setProcess_start_date(Date processStartDate) {
		process_start_date = processStartDate;
	}

	public Date getProcess_end_date() {
		return process_end_date;
	}

	public void setProcess_end_date(Date processEndDate) {
		process_end_date = processEndDate;
	}

	public String getProcess_state_name() {
		return process_state_name;
	}

	public void setProcess_state_name(String processStateName) {
		process_state_name = processStateName;
	}

	public String getInfoLevelName() {
		return infoLevelName;
	}

	public void setInfoLevelName(String infoLevelName) {
		this.infoLevelName = infoLevelName;
	}

	public String getFeedbackLevelName() {
		return feedbackLevelName;
	}

	public void setFeedbackLevelName(String feedbackLevelName) {
		this.feedbackLevelName = feedbackLevelName;
	}

	public String getTarget_name() {
		return target_name;
	}

	public void setTarget_name(String targetName) {
		target_name = targetName;
	}

	public Date getFeedback_start_date() {
		return feedback_start_date;
	}

	public void setFeedback_start_date(Date feedbackStartDate) {
		feedback_start_date = feedbackStartDate;
	}

	public Date getFeedback_end_date() {
		return feedback_end_date;
	}

	public void setFeedback_end_date(Date feedbackEndDate) {
		feedback_end_date = feedbackEndDate;
	}

	public String getUser_prov_name() {
		return user_prov_name;
	}

	public void setUser_prov_name(String userProvName) {
		user_prov_name = userProvName;
	}

	public String getProcess_user_prov_id() {
		return process_user_prov_id;
	}

	public void setProcess_user_prov_id(String processUserProvId) {
		process_user_prov_id = processUserProvId;
	}

	public String getProcess_user_prov_name() {
		return process_user_prov_name;
	}

	public void setProcess_user_prov_name(String processUserProvName) {
		process_user_prov_name = processUserProvName;
	}

	public String getProcess_user_name() {
		return process_user_name;
	}

	public void setProcess_user_name(String processUserName) {
		process_user_name = processUserName;
	}

	/**
	 * feedback_id is an Integer that starts as null, so unboxing it before setFeedback_id runs
	 * throws NullPointerException.
	 */
	public Integer getFeedback_id()
	{
		return feedback_id;
	}

	public String getUser_name()
	{
		return user_name;
	}

	public void setUser_name(String userName)
	{
		user_name = userName;
	}

	public void setFeedback_id(Integer feedbackId)
	{
		feedback_id = feedbackId;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getInfo_level()
	{
		return info_level;
	}

	public void setInfo_level(String infoLevel)
	{
		info_level = infoLevel;
	}

	/**
	 * Returns the stored Date itself, so a caller that changes it also changes this entry's
	 * feedback_date.
	 */
	public Date getFeedback_date()
	{
		return feedback_date;
	}

	public void setFeedback_date(Date feedbackDate)
	{
		feedback_date = feedbackDate;
	}

	public String getFeedback_level()
	{
		return feedback_level;
	}

	public void setFeedback_level(String feedbackLevel)
	{
		feedback_level = feedbackLevel;
	}

	public String getFeedback_target()
	{
		return feedback_target;
	}

	public void setFeedback_target(String feedbackTarget)
	{
		feedback_target = feedbackTarget;
	}

	public String getUser_prov_id()
	{
		return user_prov_id;
	}

	public void setUser_prov_id(String userProvId)
	{
		user_prov_id = userProvId;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public void setUser_id(String userId)
	{
		user_id = userId;
	}

	public String getProcess_state()
	{
		return process_state;
	}

	public void setProcess_state(String processState)
	{
		process_state = processState;
	}

	public Date getProcess_time()
	{
		return process_time;
	}

	/**
	 * process_time is stored separately from process_state; nothing here sets one when the other
	 * changes.
	 */
	public void setProcess_time(Date processTime)
	{
		process_time = processTime;
	}

	public String getProcess_user_id()
	{
		return process_user_id;
	}

	public void setProcess_user_id(String processUserId)
	{
		process_user_id = processUserId;
	}

	public String getProcess_result()
	{
		return process_result;
	}

	/**
	 * process_result is free text, and the setter accepts null or an empty string without a check.
	 */
	public void setProcess_result(String processResult)
	{
		process_result = processResult;
	}

	

}
