/*
 * Declares the HTTP calls to the bundle endpoints of the service named by the
 * gf.microservices.i18n property; Spring Cloud OpenFeign builds the implementation and puts
 * /bundles in front of every mapping. Of these calls, I18nProxyService uses only getString, and it
 * caches each answer under "key:locale".
 */
package com.gf.i18n.proxy;

import com.gf.i18n.model.dto.BundleItem;
import com.gf.i18n.model.dto.I18ListRequest;
import com.gf.i18n.model.dto.request.BundleRequest;
import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "${gf.microservices.i18n}", path = "/bundles")
public interface BundleProxy {
	@PostMapping("/")
	PageData<BundleItem> bundleData(@RequestBody BundleRequest pBundleRequest);
	
	@PostMapping("/i18n/list")
	PageData<BundleItem> listI18NBundleData(@RequestBody I18ListRequest pListRequest);

	/**
	 * The class path is added in front of this mapping, so this call posts to
	 * /bundles/bundles/list. The overload is chosen by the argument type: ListRequest here,
	 * I18ListRequest above.
	 */
	@PostMapping("/bundles/list")
	PageData<String> listI18NBundleData(@RequestBody ListRequest pList);
	
	@GetMapping("/string/{locale}/{key}")
	String getString(
			@PathVariable("locale") String pLocale,
			@PathVariable("key") String pKey);
	
	@GetMapping("/datatables/{locale}")
	Map<String, Object> datatables(@PathVariable("locale") String pLocale);
	
	@GetMapping("/structured/{locale}/{bundle}")
	Map<String, Object> structuredBundle(
			@PathVariable("locale") String pLocale,
			@PathVariable("bundle") String pBundle);
}
