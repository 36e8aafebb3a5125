/*
 * Starts the REST app of I18nServiceStub on port 18090 and the Feign clients in one Spring
 * context, with discovery pointing the name i18n at that port, so I18nProxyService and the proxies
 * make real HTTP calls. The context, and so the in-memory data, is shared by all tests in any
 * order. Each test therefore writes under its own locales, bundles or names, and checks shared
 * listings with filters or containsAll.
 */
package com.gf.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gf.i18n.logic.I18nProxyResourceBundle;
import com.gf.i18n.logic.service.I18nProxyService;
import com.gf.i18n.model.dto.I18ListRequest;
import com.gf.i18n.model.dto.ResourceItemChangeRequest;
import com.gf.i18n.model.dto.ResourceItemDeleteRequest;
import com.gf.i18n.model.dto.TemplateData;
import com.gf.i18n.model.dto.request.BundleRequest;
import com.gf.i18n.model.dto.table.TableData;
import com.gf.i18n.model.dto.table.TableDetailData;
import com.gf.i18n.proxy.BundleProxy;
import com.gf.i18n.proxy.ResourceBundleProxy;
import com.gf.i18n.proxy.TableDetailProxy;
import com.gf.i18n.proxy.TableProxy;
import com.gf.i18n.proxy.TemplateProxy;
import com.gf.util.logic.exception.GenericException;
import com.gf.util.model.dto.inquiry.ListRequest;

import feign.FeignException;
import i18nservice.I18nServiceStub;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;

/**
 * The library joined as the README says, calling the i18n service stand-in over HTTP
 */
@SpringBootTest(classes = { I18nServiceStub.class, I18nProxyTest.Caller.class }, webEnvironment = WebEnvironment.DEFINED_PORT,
	properties = { "server.port=18090", "gf.microservices.i18n=i18n", "spring.main.allow-bean-definition-overriding=true",
		"spring.cloud.discovery.client.simple.instances.i18n[0].uri=http://localhost:18090" })
class I18nProxyTest {

	// Scanning com.gf adds CacheHelper and the service beans, and the Feign clients come from
	// com.gf.i18n.proxy; listed beside I18nServiceStub, it puts client and server in one context.
	@EnableFeignClients(basePackages = "com.gf.i18n.proxy")
	@ComponentScan("com.gf")
	static class Caller {
	}

	@Autowired
	private I18nProxyService service;
	// Proxies are injected as well, so tests can read stored state directly, past the caching of
	// I18nProxyService.
	@Autowired
	private BundleProxy bundleProxy;
	@Autowired
	private ResourceBundleProxy resourceProxy;
	@Autowired
	private TableProxy tableProxy;
	@Autowired
	private TableDetailProxy tableDetailProxy;
	@Autowired
	private TemplateProxy templateProxy;

	@Test
	void resourceBundleGivesStoredStringsAndPlaceholders() {
		service.createResource("en_US", "menu", "title", "Title");
		service.createResource("en_US", "menu", "file", "File");
		// Built after both values exist; Locale.US must reach the service as en_US for these reads
		// to find them.
		I18nProxyResourceBundle bundle = new I18nProxyResourceBundle(service, Locale.US);
		assertTrue(bundle.containsKey("menu.title"));
		assertTrue(bundle.containsKey("menu.file"));
		assertFalse(bundle.containsKey("menu.nokey"));
		assertEquals("Title", bundle.getString("menu.title"));
		// A missing key gives --bundle.key-- instead of a MissingResourceException, while
		// containsKey still reports it absent.
		assertEquals("--menu.nokey--", bundle.getString("menu.nokey"));
		// Compared as sets because key order is not asserted; only the two en_US menu keys may
		// appear.
		assertEquals(Set.of("menu.title", "menu.file"), Set.copyOf(Collections.list(bundle.getKeys())));
	}

	@Test
	void missingKeyIsAskedForAgain() {
		I18nProxyResourceBundle bundle = new I18nProxyResourceBundle(service, Locale.CANADA);
		// The bundle is made before any en_CA value exists, yet the next read must see the value
		// created in between, so a miss is not remembered.
		assertEquals("--menu.late--", bundle.getString("menu.late"));
		service.createResource("en_CA", "menu", "late", "Late");
		assertEquals("Late", bundle.getString("menu.late"));
	}

	@Test
	void getStringIsCachedByLabelAndLocale() {
		service.createResource("pt_PT", "menu", "title", "Titulo");
		assertEquals("Titulo", service.getString("pt_PT", "menu.title"));
		service.createResource("pt_PT", "menu", "title", "Novo");
		// The service still answers Titulo after the value became Novo, so its result is cached
		// per locale and label; the proxy call below reaches the stored Novo.
		assertEquals("Titulo", service.getString("pt_PT", "menu.title"));
		assertEquals("Novo", bundleProxy.getString("pt_PT", "menu.title"));
	}

	@Test
	void createResourceCreatesOrReplaces() {
		// A second create for the same locale, bundle and key replaces the value instead of
		// failing.
		assertEquals("Nome", service.createResource("it_IT", "form", "name", "Nome").getValue());
		service.createResource("it_IT", "form", "name", "Cognome");
		assertEquals("Cognome", resourceProxy.getResource("it_IT", "form", "name").getValue());
	}

	@Test
	void removeResourceRemovesBundleDotKeyInEveryLocale() {
		service.createResource("nl_NL", "bye", "word", "Dag");
		service.createResource("sv_SE", "bye", "word", "Hej");
		// Labels need exactly one dot; bye.word.x and bye give GenericException, and the read
		// below shows neither removed anything.
		assertThrows(GenericException.class, () -> service.removeResource("bye.word.x"));
		assertThrows(GenericException.class, () -> service.removeResource("bye"));
		assertEquals("Dag", resourceProxy.getResource("nl_NL", "bye", "word").getValue());
		service.removeResource("bye.word");
		// One removal clears the key in both nl_NL and sv_SE; the 404 arrives as
		// FeignException.NotFound.
		assertThrows(FeignException.NotFound.class, () -> resourceProxy.getResource("nl_NL", "bye", "word"));
		assertThrows(FeignException.NotFound.class, () -> resourceProxy.getResource("sv_SE", "bye", "word"));
	}

	@Test
	void bundleProxyReadsBundles() {
		service.createResource("es_ES", "file", "menu.open", "Abrir");
		service.createResource("es_ES", "file", "menu.close", "Cerrar");
		service.createResource("es_ES", "datatables", "search", "Buscar");
		// The file bundle holds 2 es_ES keys, and the whole es_ES locale holds 3 with datatables.
		assertEquals(2, bundleProxy.bundleData(new BundleRequest().setLocale("es_ES").setBundle("file")).getTotal());
		assertEquals(3, bundleProxy.listI18NBundleData(new I18ListRequest().setLocale("es_ES")).getData().size());
		// Bundle names include other tests' bundles, so only inclusion is checked.
		assertTrue(bundleProxy.listI18NBundleData(new ListRequest()).getData().containsAll(List.of("file", "datatables")));
		// The label splits at its first dot: bundle file, key menu.open.
		assertEquals("Abrir", bundleProxy.getString("es_ES", "file.menu.open"));
		assertEquals(Map.of("search", "Buscar"), bundleProxy.datatables("es_ES"));
		assertEquals(Map.of("menu", Map.of("open", "Abrir", "close", "Cerrar")), bundleProxy.structuredBundle("es_ES", "file"));
	}

	@Test
	void resourceBundleProxyManagesResources() {
		// One request object is reused; each chained setter changes it in place before the next
		// call.
		ResourceItemChangeRequest request = new ResourceItemChangeRequest().setLocale("fi_FI").setBundle("app").setKey("name").setValue("Nimi");
		resourceProxy.createResource(request);
		resourceProxy.modifyResource(request.setValue("Uusi"));
		// Adds the key size, so fi_FI holds name and size, hence the count of 2 below.
		resourceProxy.createOrReplace(request.setKey("size").setValue("Koko"));
		assertEquals("Uusi", resourceProxy.getResource("fi_FI", "app", "name").getValue());
		assertEquals(2, resourceProxy.listBundleData(new ListRequest()).getData().stream().filter(r -> r.getLocale().equals("fi_FI")).count());
		assertEquals(List.of("locale", "bundle", "key", "value"), resourceProxy.listFields().stream().map(f -> f.getName()).toList());
		// No locale is given, so size goes in every locale of bundle app.
		resourceProxy.deleteResource(new ResourceItemDeleteRequest().setBundle("app").setKey("size"));
		assertThrows(FeignException.NotFound.class, () -> resourceProxy.getResource("fi_FI", "app", "size"));
	}

	@Test
	void tableProxyManagesTables() {
		tableProxy.create(new TableData().setName("color").setDescription("Colors"));
		tableProxy.modify(new TableData().setName("color").setDescription("Colours"));
		assertEquals("Colours", tableProxy.getTable("color").getDescription());
		tableDetailProxy.createRecord("color", new TableDetailData().setCode("R").setValue("Red"));
		// color has a record, so deleting without cascade gives 409 as FeignException.Conflict;
		// with cascade the table and records go.
		assertThrows(FeignException.Conflict.class, () -> tableProxy.deleteTable("color", false));
		tableProxy.deleteTable("color", true);
		tableProxy.create(new TableData().setName("size"));
		// The body form deletes without cascade, which works because size has no records.
		tableProxy.delete(new TableData().setName("size"));
		assertTrue(tableProxy.list(new ListRequest()).getData().stream().noneMatch(t -> Set.of("color", "size").contains(t.getName())));
	}

	@Test
	void tableDetailProxyManagesRecords() {
		tableProxy.create(new TableData().setName("unit"));
		tableDetailProxy.createRecord("unit", new TableDetailData().setCode("m").setValue("metre"));
		tableDetailProxy.modifyRecord("unit", new TableDetailData().setCode("m").setValue("meter"));
		assertEquals("meter", tableDetailProxy.getRecord("unit", "m").getValue());
		assertEquals(1, tableDetailProxy.listTable("unit", new ListRequest()).getTotal());
		tableDetailProxy.deleteRecord("unit", "m");
		assertThrows(FeignException.NotFound.class, () -> tableDetailProxy.getRecord("unit", "m"));
	}

	@Test
	void templateProxyManagesTemplates() {
		templateProxy.create(new TemplateData().setLocale("fr_FR").setName("mail").setData("Bonjour"));
		templateProxy.create(new TemplateData().setLocale("en_US").setName("mail").setData("Hi"));
		templateProxy.modify(new TemplateData().setLocale("en_US").setName("mail").setData("Hello"));
		// Without a locale the first mail template in id order comes back: en_US sorts before
		// fr_FR, so Hello.
		assertEquals("Hello", templateProxy.get("mail").getData());
		assertEquals("Bonjour", templateProxy.get("fr_FR", "mail").getData());
		assertEquals("Bonjour", templateProxy.getTemplateData("fr_FR", "mail"));
		templateProxy.delete(new TemplateData().setLocale("en_US").setName("mail"));
		// Only fr_FR remains, as no other test creates templates.
		assertEquals(List.of("fr_FR"), templateProxy.list(new ListRequest()).getData().stream().map(TemplateData::getLocale).toList());
	}
}
