package com.valvalio.crm.core.base;

/**
 * A model that can be a node of a TreeModel.
 */
public abstract class TreeableModel extends BaseModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Another node links under this one when its getParentNodeId equals this id.
	 */
	public abstract String getNodeId();

	public abstract String getParentNodeId();

	public abstract boolean isLeaf();
}
