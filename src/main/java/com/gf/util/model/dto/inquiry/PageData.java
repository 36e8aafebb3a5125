package com.gf.util.model.dto.inquiry;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One page of a list, with the total count before paging
 */
@Data
@Accessors(chain = true)
public class PageData<T> {
	private List<T> data;
	/**
	 * This counts every match before paging, so it can exceed the size of data.
	 */
	private long total;
}
