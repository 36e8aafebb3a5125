/*
 * Declares the HTTP calls for single resource items under /resources, on the same service as
 * BundleProxy; Spring Cloud OpenFeign builds the implementation. Of these calls, I18nProxyService
 * uses only createOrReplace and deleteResource.
 */
package com.gf.i18n.proxy;

import com.gf.i18n.model.dto.ResourceItemChangeRequest;
import com.gf.i18n.model.dto.ResourceItemData;
import com.gf.i18n.model.dto.ResourceItemDeleteRequest;
import com.gf.util.model.dto.crud.FieldData;
import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "${gf.microservices.i18n}", path = "/resources")
public interface ResourceBundleProxy {

	@PostMapping("/list")
	public PageData<ResourceItemData> listBundleData(@RequestBody ListRequest pListRequest);

	@GetMapping("/{locale}/{bundle}/{key}")
	public ResourceItemData getResource(
			@PathVariable("locale") String pLocale,
			@PathVariable("bundle") String pBundle,
			@PathVariable("key") String pKey
			);

	@GetMapping("/fields")
	public List<FieldData> listFields();

	@PostMapping("/")
	public ResourceItemData createResource(@RequestBody ResourceItemChangeRequest pResourceItemChangeRequest);
	
	@PutMapping("/")
	public ResourceItemData modifyResource(@RequestBody ResourceItemChangeRequest pResourceItemChangeRequest);
	
	/**
	 * I18nProxyService.createResource reaches this call after filling in key, locale, bundle and
	 * value. It maps to PUT /resources/createOrReplace, which is separate from the POST create and
	 * the plain PUT modify on /resources/.
	 */
	@PutMapping("/createOrReplace")
	public ResourceItemData createOrReplace(@RequestBody ResourceItemChangeRequest pResourceItemChangeRequest);
	
	/**
	 * The request travels in the body of a DELETE. I18nProxyService.removeResource builds it from
	 * a label such as "menu.title", which gives bundle "menu" and key "title", and it sets no
	 * locale.
	 */
	@DeleteMapping("/")
	public void deleteResource(@RequestBody ResourceItemDeleteRequest pResourceItemDeleteRequest);

}
