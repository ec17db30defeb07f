package com.gv.core.datastructure.page;

/**
 * 分页信息
 */
public class Pagination {
}
