/*
 * Keeps items of one kind in a sorted concurrent map under a key computed from each item, answers
 * missing ids with 404 and duplicate creates with 409, and cuts streams into pages.
 */
package i18nservice;

import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.springframework.http.HttpStatus;
import org.springframework.web.server.ResponseStatusException;

/**
 * Part of the i18n service stand-in: in-memory items of one kind, sorted by their id
 */
public class Store<T> {

	private final Map<String, T> items = new ConcurrentSkipListMap<>();
	private final Function<T, String> id;

	public Store(Function<T, String> pId) {
		id = pId;
	}

	/**
	 * Id of the parts, joined to sort part by part
	 */
	public static String id(String... pParts) {
		return String.join("\0", pParts);
	}

	public static ResponseStatusException notFound() {
		return new ResponseStatusException(HttpStatus.NOT_FOUND);
	}

	public T get(String pId) {
		return Optional.ofNullable(items.get(pId)).orElseThrow(() -> notFound());
	}

	public T create(T pItem) {
		if (items.putIfAbsent(id.apply(pItem), pItem) != null) {
			throw new ResponseStatusException(HttpStatus.CONFLICT, id.apply(pItem));
		}
		return pItem;
	}

	public T modify(T pItem) {
		get(id.apply(pItem));
		return put(pItem);
	}

	public T put(T pItem) {
		items.put(id.apply(pItem), pItem);
		return pItem;
	}

	public void remove(String pId) {
		Optional.ofNullable(items.remove(pId)).orElseThrow(() -> notFound());
	}

	public void removeIf(Predicate<T> pFilter) {
		if (!items.values().removeIf(pFilter)) {
			throw notFound();
		}
	}

	public Stream<T> stream() {
		return items.values().stream();
	}

	/**
	 * The page of the request (size 0: all), with the count before paging
	 */
	public static <X> PageData<X> page(Stream<X> pItems, ListRequest pRequest) {
		List<X> all = pItems.toList();
		int size = pRequest.getSize() > 0 ? pRequest.getSize() : Integer.MAX_VALUE;
		return new PageData<X>()
				.setData(all.stream().skip((long) pRequest.getPage() * size).limit(size).toList())
				.setTotal(all.size());
	}
}
