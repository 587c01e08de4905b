/*
 * Holds one message: sender and receiver ids as strings, a sender name, an operation time string,
 * the text, an int type and an int id.
 */
package com.calvidor.calvidor.entity;

/**
 * 消息存储的实体类
 */
public class Message {
	private int id;
	private String FromUID;
	private String FromLogoName;
	private String ToUID;
	private String OperateTime;
	private String Msg;

	private int type ;
	
	public Message(){} ;
	
	/**
	 * Sets only the text and type. The id stays 0, and the sender, receiver and time fields stay
	 * null.
	 */
	public Message(String msg , int type){
		this.Msg = msg ;
		this.type = type ;
	}
	/**
	 * The arguments arrive in a different order from the fields, with the receiver id before the
	 * sender id, so callers must pass them in exactly this order. The id is left at 0.
	 */
	public Message(String msg, String fromLogoName, String toUID, String fromUID,
                   String operateTime, int type) {
		super();
		Msg = msg;
		FromLogoName = fromLogoName;
		ToUID = toUID;
		FromUID = fromUID;
		OperateTime = operateTime;
		this.type = type;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getOperateTime() {
		return OperateTime;
	}
	public void setOperateTime(String operateTime) {
		OperateTime = operateTime;
	}
	public String getFromUID() {
		return FromUID;
	}
	public void setFromUID(String fromUID) {
		FromUID = fromUID;
	}
	public String getFromLogoName() {
		return FromLogoName;
	}
	public void setFromLogoName(String fromLogoName) {
		FromLogoName = fromLogoName;
	}
	public String getToUID() {
		return ToUID;
	}
	public void setToUID(String toUID) {
		ToUID = toUID;
	}
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	
}
