package com.gf.i18n.model.dto.table;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Record of a table: a code and its value
 */
@Data
@Accessors(chain = true)
public class TableDetailData {
	/**
	 * There is no table name here; callers pass the table beside the record.
	 */
	private String code;
	private String value;
}
