package com.gf.util.model.dto.crud;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Name and type of a field
 */
@Data
@Accessors(chain = true)
public class FieldData {
	/**
	 * Names come in the order the service lists them, and the tests rely on that.
	 */
	private String name;
	private String type;
}
