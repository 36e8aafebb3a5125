package com.gf.util.model.dto.inquiry;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Paging of a list: page from 0, size 0 for all
 */
@Data
@Accessors(chain = true)
public class ListRequest {
	/**
	 * Both fields default to 0, so a new request asks for page 0 with every item.
	 */
	private int page;
	private int size;
}
