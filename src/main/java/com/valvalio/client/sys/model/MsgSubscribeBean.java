/*
 * Carries one message-subscription record: which message (numeric id and code) goes to which user,
 * the phone and email used to reach them, feedback, frequency and push settings as numeric codes,
 * the message type, and the user's data and menu rights. Each getter returns its field as stored
 * and each setter overwrites it without checks, so every field stays null until set.
 */
package com.valvalio.client.sys.model;

/** 
 * @ClassName: MsgSubscribeBean 
 * @Description: 消息订阅信息 DataContainer.
 */
public class MsgSubscribeBean {
	
	private Integer msg_id;				// 消息标示.
	
	private String msg_code;			// 消息code.
	
	private Integer userId;				// 用户ID.
	
	private String phone;				// 电话号码.
	
	private String email;				// 邮箱.
	
	/**
	 * Feedback, frequency and push choices are Integer codes rather than ints, so null means
	 * unset; their accepted values are not checked here.
	 */
	private Integer feed_type;			// 客户反馈方式.
	
	private Integer subscribe_type;		// 订阅频率.
	
	private Integer push_type;			// 消息推送方式.
	
	private String data_right;			// 数据查看权限.
	
	private String menu_right;			// 菜单使用权限.
	
	private Integer msg_type;			// 消息类型.

	public Integer getMsg_id() {
		return msg_id;
	}

	/**
	 * Field and parameter names differ here, so the assignment needs no this qualifier.
	 */
	public void setMsg_id(Integer msgId) {
		msg_id = msgId;
	}

	public String getMsg_code() {
		return msg_code;
	}

	public void setMsg_code(String msgCode) {
		msg_code = msgCode;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getFeed_type() {
		return feed_type;
	}

	public void setFeed_type(Integer feedType) {
		feed_type = feedType;
	}

	public Integer getSubscribe_type() {
		return subscribe_type;
	}

	public void setSubscribe_type(Integer subscribeType) {
		subscribe_type = subscribeType;
	}

	public Integer getPush_type() {
		return push_type;
	}

	public void setPush_type(Integer pushType) {
		push_type = pushType;
	}

	public String getData_right() {
		return data_right;
	}

	public void setData_right(String dataRight) {
		data_right = dataRight;
	}

	public String getMenu_right() {
		return menu_right;
	}

	public void setMenu_right(String menuRight) {
		menu_right = menuRight;
	}

	public Integer getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(Integer msgType) {
		msg_type = msgType;
	}
}
