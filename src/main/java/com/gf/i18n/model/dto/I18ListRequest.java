package com.gf.i18n.model.dto;

import com.gf.util.model.dto.inquiry.ListRequest;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * List of the items of one locale
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class I18ListRequest extends ListRequest {
	/**
	 * The locale is written with an underscore, like es_ES, not a language tag.
	 */
	private String locale;
}
