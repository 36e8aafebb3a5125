/*
 * Table name and description, with chainable Lombok setters.
 */
package com.gf.i18n.model.dto.table;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Table of coded values
 */
@Data
@Accessors(chain = true)
public class TableData {
	private String name;
	private String description;
}
