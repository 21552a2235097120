/*
 * Wraps a TreeableModel node as a tree: each TreeModel holds its node, a list of child TreeModels,
 * a select-all-children flag that starts true and a checked flag that starts false.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.TreeableModel;

import java.util.ArrayList;
import java.util.List;

public class TreeModel {
	private TreeableModel node;//树对象
	private List<TreeModel> childNodes;//子对象集合
	private boolean selectAllChildren = true;
	private boolean checked = false;
	
	public static void main(String[] args) {
		
	}
	
	public List<TreeModel> getChildNodes() {
		return childNodes;
	}

	public void setChildNodes(List<TreeModel> childNodes) {
		this.childNodes = childNodes;
	}
	
	/**
	 * Creates the child list on first use, even when node is null; a null node is not added, so
	 * after appendChild(null) the list exists but is empty.
	 */
	public void appendChild(TreeModel node){
		if(this.childNodes==null){
			this.childNodes = new ArrayList<TreeModel>();
		}
		if(node!=null)
			this.childNodes.add(node);
	}

	public boolean isSelectAllChildren() {
		return selectAllChildren;
	}

	public void setSelectAllChildren(boolean selectAllChildren) {
		this.selectAllChildren = selectAllChildren;
	}

	public TreeableModel getNode() {
		return node;
	}

	public void setNode(TreeableModel node) {
		this.node = node;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
}
