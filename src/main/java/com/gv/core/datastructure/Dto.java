package com.gv.core.datastructure;

import java.util.Map;

/**
 * 服务调用所携带的命名参数集合
 */
public interface Dto extends Map<String, Object> {
}
