/*
 * Runtime exception for a required object or field that is null; only the String constructor
 * records the field name, so getNullField returns null after the other two constructors.
 */
package com.gv.core.exception;

/**
 * 对象或字段不能为空异常
 */
public class NullAbleException extends RuntimeException{
	//不允许为空的字段名称
	private String nullField=null;
	
	public NullAbleException(){
		super("\n非常遗憾的通知您,程序发生了异常.\n异常信息如下:\n对象不能为空,请检查.");
	}
	public NullAbleException(Class<?> clazz){
		super("\n非常遗憾的通知您,程序发生了异常.\n异常信息如下:\n对象不能为空,请检查.["+clazz+"]");
	}
	
	public NullAbleException(String nullField){
		super("\n非常遗憾的通知您,程序发生了异常.\n异常信息如下:\n对象属性["+nullField+"]不能为空,请检查.");
		this.setNullField(nullField);
	}
	/** 取不允许为空的字段名称 */
	public String getNullField() {
		return nullField;
	}
	/** 设置不允许为空的字段名称 */
	public void setNullField(String nullField) {
		this.nullField = nullField;
	}
	
}
