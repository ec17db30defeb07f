package com.gv.example;

import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.service.impl.BaseServiceImpl;

/**
 * The example's business service: bean "demo.greeting" ("demo" is esb.appkey), alias "esb.greeting".
 */
public class GreetingService extends BaseServiceImpl {

	/** Answers from its input: greeting = "hello, " + name. */
	public BaseDto hello(BaseDto dto) {
		BaseDto answer = new BaseDto();
		answer.put("greeting", "hello, " + dto.get("name"));
		return answer;
	}

	/** Calls demo.greeting's hello through the ESB endpoint, which routes it to the local endpoint. */
	public BaseDto relay(BaseDto dto) {
		return doESBServiceWithHttpInvoke("demo.greeting", "hello", dto);
	}
}
