/*
 * Declares the HTTP calls for the records held in one named table. They go to the same service and
 * the same /tables prefix as TableProxy, and Spring Cloud OpenFeign builds the implementation. The
 * table always takes the first path segment, so every record path has at least two segments after
 * /tables. That keeps these paths apart from the one-segment paths in TableProxy.
 */
package com.gf.i18n.proxy;

import com.gf.i18n.model.dto.table.TableDetailData;
import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Records of a table: every mapping starts with the table name, given as "table".
 */
@FeignClient(name = "${gf.microservices.i18n}", path = "/tables")
public interface TableDetailProxy {
	
	@PostMapping("/{table}/add")
	public TableDetailData createRecord(
		@PathVariable("table") String pTable,
		@Valid @RequestBody TableDetailData pData);
	
	@DeleteMapping("/{table}/remove/{code}")
	public void deleteRecord(
		@PathVariable("table") String pTable,
		@PathVariable("code") String pCode);

	/**
	 * For table "orders" and code "7", this call is GET /tables/orders/record/7.
	 */
	@GetMapping("/{table}/record/{code}")
	public TableDetailData getRecord(
		@PathVariable("table") String pTable,
		@PathVariable("code") String pCode);

	@PostMapping("/{table}/records")
	public PageData<TableDetailData> listTable(
		@PathVariable("table") String pTable,
		@Valid @RequestBody ListRequest pRequest);
	
	@PutMapping("/{table}/change")
	public TableDetailData modifyRecord(
			@PathVariable("table") String pTable,
			@Valid @RequestBody TableDetailData pData);

}
