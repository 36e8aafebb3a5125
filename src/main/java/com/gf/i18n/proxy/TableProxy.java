/*
 * Declares the HTTP calls that list, read, create, change and delete table definitions under
 * /tables, on the service named by gf.microservices.i18n. Spring Cloud OpenFeign builds the
 * implementation.
 */
package com.gf.i18n.proxy;

import com.gf.i18n.model.dto.table.TableData;
import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${gf.microservices.i18n}", path = "/tables")
public interface TableProxy {
	
	@PostMapping("/list")
	public PageData<TableData> list(@RequestBody ListRequest pListRequest);

	@GetMapping("/{name}")
	public TableData getTable(@PathVariable("name") String pName);

	@PostMapping("/")
	public TableData create(@RequestBody TableData pData);

	@PutMapping("/")
	public TableData modify(@RequestBody TableData pData);

	@DeleteMapping("/")
	void delete(@RequestBody TableData pData);

	/**
	 * The cascade flag is sent as a query parameter, e.g. DELETE /tables/orders?cascade=true.
	 * Unlike delete above, which sends the whole TableData as the body to /tables/, this call
	 * names the table in the path.
	 */
	@DeleteMapping("/{name}")
	void deleteTable(
			@PathVariable("name") String pName,
			@RequestParam(name="cascade", required=false, defaultValue="false") boolean pCascade);

}
