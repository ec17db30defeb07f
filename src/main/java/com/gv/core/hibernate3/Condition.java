/*
 * Serializable query condition naming one database column; it has no setter, so only subclasses or
 * same-package code assign field.
 */
package com.gv.core.hibernate3;

import java.io.Serializable;

/**
 * 查询条件 
 */
public class Condition implements Serializable{
	/** 版本编号*/
	private static final long serialVersionUID = 1L;
	/** 字段名,必须数据库字段名称,而非类字段名称*/
	protected String field;
	/** 取字段名,必须数据库字段名称,而非类字段名称*/
	public String getField() {
		return field;
	}
}
