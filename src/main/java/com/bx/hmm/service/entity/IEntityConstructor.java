package com.bx.hmm.service.entity;

/**
 * 实体构造器，按实体名称（表名称）创建空实体
 */
public interface IEntityConstructor {

	/**
	 * @return 不支持的名称返回null
	 */
	public IEntity createEntity(String name);
}
