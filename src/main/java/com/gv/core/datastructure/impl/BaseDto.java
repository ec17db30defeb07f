package com.gv.core.datastructure.impl;

import java.util.HashMap;

import com.gv.core.datastructure.Dto;

/**
 * Dto的基本实现,可经httpinvoke序列化传输
 */
public class BaseDto extends HashMap<String, Object> implements Dto {
	/** 序列化版本号 */
	private static final long serialVersionUID = 1L;
}
