/*
 * Spring Boot web app that serves resources, bundles, tables with their records, and templates
 * over REST, all kept in memory in Store instances for the life of the process. Resources are
 * keyed by locale, bundle and key, and templates by locale and name, joined with Store.id, so
 * listings come out sorted part by part. Each table's records get their own Store, made on first
 * use once the table exists and dropped with the table. Bundle endpoints are filtered views of the
 * single resource store. Missing items answer 404 and duplicate creates 409 through
 * ResponseStatusException. List endpoints return one page plus the total before paging; main
 * starts the app on port 8090.
 */
package i18nservice;

import static i18nservice.Store.id;
import static i18nservice.Store.page;

import com.gf.i18n.model.dto.BundleItem;
import com.gf.i18n.model.dto.I18ListRequest;
import com.gf.i18n.model.dto.ResourceItemData;
import com.gf.i18n.model.dto.ResourceItemDeleteRequest;
import com.gf.i18n.model.dto.TemplateData;
import com.gf.i18n.model.dto.request.BundleRequest;
import com.gf.i18n.model.dto.table.TableData;
import com.gf.i18n.model.dto.table.TableDetailData;
import com.gf.util.model.dto.crud.FieldData;
import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

/**
 * Stand-in for the remote i18n microservice, which can't be had here: a web app on port 8090
 * (server.port changes it) that keeps its data in memory and serves the endpoints the clients of
 * com.gf.i18n.proxy call.
 */
@SpringBootApplication
@RestController
public class I18nServiceStub {

	private final Store<ResourceItemData> resources = new Store<>(r -> id(r.getLocale(), r.getBundle(), r.getKey()));
	private final Store<TableData> tables = new Store<>(TableData::getName);
	private final Map<String, Store<TableDetailData>> records = new ConcurrentHashMap<>();
	private final Store<TemplateData> templates = new Store<>(t -> id(t.getLocale(), t.getName()));

	public static void main(String[] pArgs) {
		new SpringApplicationBuilder(I18nServiceStub.class).properties("server.port=8090").run(pArgs);
	}

	// Resources

	@PostMapping("/resources/list")
	public PageData<ResourceItemData> listResources(@RequestBody ListRequest pRequest) {
		return page(resources.stream(), pRequest);
	}

	@GetMapping("/resources/{locale}/{bundle}/{key}")
	public ResourceItemData getResource(@PathVariable("locale") String pLocale, @PathVariable("bundle") String pBundle, @PathVariable("key") String pKey) {
		return resources.get(id(pLocale, pBundle, pKey));
	}

	@GetMapping("/resources/fields")
	public List<FieldData> listFields() {
		return Arrays.stream(ResourceItemData.class.getDeclaredFields())
				.map(f -> new FieldData().setName(f.getName()).setType(f.getType().getSimpleName()))
				.toList();
	}

	@PostMapping("/resources/")
	public ResourceItemData createResource(@RequestBody ResourceItemData pItem) {
		return resources.create(pItem);
	}

	@PutMapping("/resources/")
	public ResourceItemData modifyResource(@RequestBody ResourceItemData pItem) {
		return resources.modify(pItem);
	}

	@PutMapping("/resources/createOrReplace")
	public ResourceItemData createOrReplace(@RequestBody ResourceItemData pItem) {
		return resources.put(pItem);
	}

	@DeleteMapping("/resources/")
	public void deleteResource(@RequestBody ResourceItemDeleteRequest pRequest) {
		resources.removeIf(r -> r.getBundle().equals(pRequest.getBundle()) && r.getKey().equals(pRequest.getKey()));
	}

	// Bundles

	private Stream<ResourceItemData> bundle(String pLocale, String pBundle) {
		return resources.stream().filter(r -> r.getLocale().equals(pLocale) && r.getBundle().equals(pBundle));
	}

	private static BundleItem item(ResourceItemData pResource) {
		return new BundleItem().setBundle(pResource.getBundle()).setKey(pResource.getKey()).setValue(pResource.getValue());
	}

	@PostMapping("/bundles/")
	public PageData<BundleItem> bundleData(@RequestBody BundleRequest pRequest) {
		return page(bundle(pRequest.getLocale(), pRequest.getBundle()).map(I18nServiceStub::item), pRequest);
	}

	@PostMapping("/bundles/i18n/list")
	public PageData<BundleItem> localeData(@RequestBody I18ListRequest pRequest) {
		return page(resources.stream().filter(r -> r.getLocale().equals(pRequest.getLocale())).map(I18nServiceStub::item), pRequest);
	}

	@PostMapping("/bundles/bundles/list")
	public PageData<String> bundleNames(@RequestBody ListRequest pRequest) {
		return page(resources.stream().map(ResourceItemData::getBundle).distinct().sorted(), pRequest);
	}

	/**
	 * The label is "bundle.key", split at its first dot.
	 */
	@GetMapping("/bundles/string/{locale}/{label}")
	public String getString(@PathVariable("locale") String pLocale, @PathVariable("label") String pLabel) {
		return resources.get(id(pLocale, pLabel.replaceFirst("\\.", "\0"))).getValue();
	}

	@GetMapping("/bundles/datatables/{locale}")
	public Map<String, String> datatables(@PathVariable("locale") String pLocale) {
		return bundle(pLocale, "datatables").collect(Collectors.toMap(ResourceItemData::getKey, ResourceItemData::getValue));
	}

	/**
	 * The keys split on dots into nested maps: "file.open=Open" gives {"file":{"open":"Open"}}.
	 */
	@SuppressWarnings("unchecked")
	@GetMapping("/bundles/structured/{locale}/{bundle}")
	public Map<String, Object> structuredBundle(@PathVariable("locale") String pLocale, @PathVariable("bundle") String pBundle) {
		Map<String, Object> root = new TreeMap<>();
		bundle(pLocale, pBundle).forEach(r -> {
			String[] parts = r.getKey().split("\\.");
			Map<String, Object> node = root;
			for (int i = 0; i < parts.length - 1; i++) {
				node = (Map<String, Object>) node.computeIfAbsent(parts[i], k -> new TreeMap<>());
			}
			node.put(parts[parts.length - 1], r.getValue());
		});
		return root;
	}

	// Tables and their records

	@PostMapping("/tables/list")
	public PageData<TableData> listTables(@RequestBody ListRequest pRequest) {
		return page(tables.stream(), pRequest);
	}

	@GetMapping("/tables/{name}")
	public TableData getTable(@PathVariable("name") String pName) {
		return tables.get(pName);
	}

	@PostMapping("/tables/")
	public TableData createTable(@RequestBody TableData pData) {
		return tables.create(pData);
	}

	@PutMapping("/tables/")
	public TableData modifyTable(@RequestBody TableData pData) {
		return tables.modify(pData);
	}

	@DeleteMapping("/tables/")
	public void deleteTable(@RequestBody TableData pData) {
		deleteTable(pData.getName(), false);
	}

	/**
	 * A table with records is removed, with them, only on cascade.
	 */
	@DeleteMapping("/tables/{name}")
	public void deleteTable(@PathVariable("name") String pName, @RequestParam(name = "cascade", defaultValue = "false") boolean pCascade) {
		if (!pCascade && records(pName).stream().findAny().isPresent()) {
			throw new ResponseStatusException(HttpStatus.CONFLICT, pName);
		}
		tables.remove(pName);
		records.remove(pName);
	}

	/**
	 * The records of a table, which must exist.
	 */
	private Store<TableDetailData> records(String pTable) {
		tables.get(pTable);
		return records.computeIfAbsent(pTable, t -> new Store<>(TableDetailData::getCode));
	}

	@PostMapping("/tables/{table}/add")
	public TableDetailData createRecord(@PathVariable("table") String pTable, @RequestBody TableDetailData pData) {
		return records(pTable).create(pData);
	}

	@DeleteMapping("/tables/{table}/remove/{code}")
	public void deleteRecord(@PathVariable("table") String pTable, @PathVariable("code") String pCode) {
		records(pTable).remove(pCode);
	}

	@GetMapping("/tables/{table}/record/{code}")
	public TableDetailData getRecord(@PathVariable("table") String pTable, @PathVariable("code") String pCode) {
		return records(pTable).get(pCode);
	}

	@PostMapping("/tables/{table}/records")
	public PageData<TableDetailData> listRecords(@PathVariable("table") String pTable, @RequestBody ListRequest pRequest) {
		return page(records(pTable).stream(), pRequest);
	}

	@PutMapping("/tables/{table}/change")
	public TableDetailData modifyRecord(@PathVariable("table") String pTable, @RequestBody TableDetailData pData) {
		return records(pTable).modify(pData);
	}

	// Templates

	@PostMapping("/templates/list")
	public PageData<TemplateData> listTemplates(@RequestBody ListRequest pRequest) {
		return page(templates.stream(), pRequest);
	}

	@GetMapping("/templates/{locale}/{name}")
	public TemplateData getTemplate(@PathVariable("locale") String pLocale, @PathVariable("name") String pName) {
		return templates.get(id(pLocale, pName));
	}

	/**
	 * The first template of that name in locale order.
	 */
	@GetMapping("/templates/{name}")
	public TemplateData getTemplate(@PathVariable("name") String pName) {
		return templates.stream().filter(t -> t.getName().equals(pName)).findFirst().orElseThrow(Store::notFound);
	}

	@GetMapping("/templates/data/{locale}/{name}")
	public String getTemplateData(@PathVariable("locale") String pLocale, @PathVariable("name") String pName) {
		return getTemplate(pLocale, pName).getData();
	}

	@PostMapping("/templates/")
	public TemplateData createTemplate(@RequestBody TemplateData pData) {
		return templates.create(pData);
	}

	@PutMapping("/templates/")
	public TemplateData modifyTemplate(@RequestBody TemplateData pData) {
		return templates.modify(pData);
	}

	@DeleteMapping("/templates/")
	public void deleteTemplate(@RequestBody TemplateData pData) {
		templates.remove(id(pData.getLocale(), pData.getName()));
	}
}
