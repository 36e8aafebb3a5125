package com.gf.i18n.model.dto.request;

import com.gf.util.model.dto.inquiry.ListRequest;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * List of the items of one bundle in one locale
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class BundleRequest extends ListRequest {
	/**
	 * The locale is written with an underscore; page and size come from ListRequest.
	 */
	private String locale;
	private String bundle;
}
