/*
 * One role row; it adds nothing to BaseModel but its serial version.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

/**
 * One TAB_ROLE row.
 */
public class Role extends BaseModel {
	private static final long serialVersionUID = 1L;
}
