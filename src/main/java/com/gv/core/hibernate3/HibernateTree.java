package com.gv.core.hibernate3;

/**
 *封装Hibernate树DO接口  
 */
public interface HibernateTree {
	/** 树形结构左值字段名 */
	public static final String LFT = "lft";
	/** 树形结果右值字段名 */
	public static final String RGT = "rgt";
	/** 树形结构中父节点字段名 */
	public static final String PARENT = "parent";
	/** 取树形左值 */
	public Integer getLft();
	/** 设置树形左值 */
	public void setLft(Integer lft);
	/** 取树形右值 */
	public Integer getRgt();
	/** 设置树形右值 */
	public void setRgt(Integer rgt);
	/** 取父节点编号 */
	public Long getParentId();
	/** 取实例唯一id值 */
	public Long getId();
	/** 取树型结构条件 */
	public String getTreeCondition();
	
}
