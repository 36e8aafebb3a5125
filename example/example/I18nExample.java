/*
 * Runs once as a command-line Spring Boot app with no web server: it stores one value through
 * I18nProxyService, then reads that value and a missing key through I18nProxyResourceBundle.
 */
package example;

import com.gf.i18n.logic.I18nProxyResourceBundle;
import com.gf.i18n.logic.service.I18nProxyService;

import java.util.Locale;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Example caller: with arguments LOCALE BUNDLE KEY VALUE, creates the resource, then prints
 * BUNDLE.KEY and a missing key read through I18nProxyResourceBundle
 */
@SpringBootApplication(scanBasePackages = "com.gf")
@EnableFeignClients(basePackages = "com.gf.i18n.proxy")
public class I18nExample implements CommandLineRunner {

	@Autowired
	private I18nProxyService service;

	public static void main(String[] pArgs) {
		// The simple discovery client resolves the service name i18n to one fixed instance on
		// local port 8090.
		new SpringApplicationBuilder(I18nExample.class).web(WebApplicationType.NONE)
				.properties("gf.microservices.i18n=i18n", "spring.main.allow-bean-definition-overriding=true",
						"spring.cloud.discovery.client.simple.instances.i18n[0].uri=http://localhost:8090")
				.run(pArgs);
	}

	@Override
	public void run(String... pArgs) {
		service.createResource(pArgs[0], pArgs[1], pArgs[2], pArgs[3]);
		// forLanguageTag expects hyphens, so a first argument such as en_US is turned into en-US
		// first.
		ResourceBundle bundle = new I18nProxyResourceBundle(service, Locale.forLanguageTag(pArgs[0].replace('_', '-')));
		System.out.println(bundle.getString(pArgs[1] + "." + pArgs[2]));
		// This key is meant to be absent; I18nProxyTest expects a placeholder such as
		// --menu.nokey-- here rather than an exception.
		System.out.println(bundle.getString(pArgs[1] + ".nokey"));
	}
}
