package com.valvalio.crm.core.base;

import java.io.Serializable;

/**
 * Base of the model beans.
 */
public class BaseModel implements Serializable {
	/**
	 * A fixed id keeps the serialized form of the base class stable across changes to it.
	 */
	private static final long serialVersionUID = 1L;
}
