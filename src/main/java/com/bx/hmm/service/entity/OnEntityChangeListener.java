/*
 * Callback given the name and new value of a changed entity attribute.
 */
package com.bx.hmm.service.entity;

/**
 * 实体属性变化监听
 */
public interface OnEntityChangeListener {

	public void onEntityChange(String attributeName, Object attributeValue);
}
