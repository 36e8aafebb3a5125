/*
 * Declares the HTTP calls for templates under /templates, on the service named by
 * gf.microservices.i18n; Spring Cloud OpenFeign builds the implementation.
 */
package com.gf.i18n.proxy;

import com.gf.i18n.model.dto.TemplateData;
import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "${gf.microservices.i18n}", path = "/templates")
public interface TemplateProxy {
	
	@PostMapping("/list")
	PageData<TemplateData> list(@RequestBody ListRequest pListRequest);

	/**
	 * The two get overloads differ by path depth: with a locale the request is GET
	 * /templates/{locale}/{name}, and without one it is GET /templates/{name}.
	 */
	@GetMapping("/{locale}/{name}")
	TemplateData get(
			@PathVariable("locale") String pLocale,
			@PathVariable("name") String pName);

	@GetMapping("/{name}")
	TemplateData get(@PathVariable("name") String pName);
	
	/**
	 * Returns the template content as a plain String rather than TemplateData. The extra "data"
	 * segment makes three segments, so this path does not collide with the two-segment get.
	 */
	@GetMapping("/data/{locale}/{name}")
	String getTemplateData(
			@PathVariable("locale") String pLocale,
			@PathVariable("name") String pName);

	@PostMapping("/")
	TemplateData create(@RequestBody TemplateData pTemplateData);
	
	@PutMapping("/")
	TemplateData modify(@RequestBody TemplateData pTemplateData);
	
	@DeleteMapping("/")
	void delete(@RequestBody TemplateData pTemplateData);

}
