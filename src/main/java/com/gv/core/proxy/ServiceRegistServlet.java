/*
 * Registers this application with one or more ESB hosts when the servlet starts. init reads its
 * settings from the esb properties and, if esb.autoregist is true, calls httpPost for each host's
 * /esb/regist.action. httpPost sends appkey, appurl and the URL-encoded appname, then parses the
 * XML reply and logs success only when its status element reads 1. Failures are logged rather than
 * thrown, so startup continues.
 */
package com.gv.core.proxy;

import com.gv.core.util.GvUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * <pre>
 * 应用自动注册.
 * 1)读取业务服务应用http地址配置文件.
 * 2)从spring启动成功后，自动发送HTTP请求地址(POST)：ESB的URL/esb/regist.action
 * 	参数如下：
 * 	appkey 业务应用唯一标识字符串.如：cas、base、ecp等
 *  appname 业务应用名称. 如：“基础平台”，需进行URLEncode编码;
 *  appurl 业务应用ip地址，如：“http://192.168.1.101:8081/ecp”
 * 返回响应(xml格式)如下：
 * <esb><status>1</status></esb>
 * </pre>
 */
public class ServiceRegistServlet extends HttpServlet{
	
	/** 日志记录机 */
	private static final Log logger = LogFactory.getLog(ServiceRegistServlet.class);
	/**
	 * 初始化
	 */
	public void init() throws ServletException {
		String autoregist = GvUtils.esbPropertiesHelper.getValue("esb.autoregist");
		String appurl = GvUtils.esbPropertiesHelper.getValue("esb.appurl");
		String appkey = GvUtils.esbPropertiesHelper.getValue("esb.appkey");
		String appname = GvUtils.esbPropertiesHelper.getValue("esb.appname");
		String hosts = GvUtils.esbPropertiesHelper.getValue("esb.hosts");
		
		// Any value other than "true" (case ignored) turns registration off; esb.hosts is read
		// only in this branch and must then be set.
		if(null!=autoregist && Boolean.parseBoolean(autoregist)){
			// Hosts are separated by semicolons, so "hostA;hostB" gives two attempts; a failure on
			// one host is logged and the loop goes on.
			String[] hostArray = hosts.split(";");
			for(int i=0;i<hostArray.length;i++){
				String host = hostArray[i];
				try{
					httpPost(host+"/esb/regist.action",appkey,appname,appurl);
				}catch(Exception e){
					logger.error(appname+"注册到"+host+"失败",e);
				}
			}
		}
	}
	
	/**
	 * HTTP注册.
	 * @param esburl 总线服务admin
	 * @param appkey 业务应用唯一标识字符串.如：cas、base、ecp等
	 * @param appname 业务应用名称. 如：“基础平台”
	 * @param appurl 业务应用ip地址，如：“http://192.168.1.101:8081/ecp2.0” 
	 */
	@SuppressWarnings("unchecked")
	public  void httpPost(String esburl,String appkey,String appname,String appurl) throws Exception{
		HttpClient httpClient = new HttpClient();
		PostMethod postMethod = new PostMethod(esburl);
		// Only appname is URL-encoded as UTF-8 before form encoding; appkey and appurl are sent as
		// given.
		NameValuePair [] data = {
			new NameValuePair("appkey", appkey), 
			new NameValuePair("appurl", appurl),
			new NameValuePair("appname", URLEncoder.encode(appname,"UTF-8"))};
		postMethod.setRequestBody(data) ;
		int statusCode=400;
		try{// 连接
			statusCode=httpClient.executeMethod(postMethod);
			// Any status other than 200 counts as failure, and the body is not read.
			if(statusCode==200){
				InputStream in = postMethod.getResponseBodyAsStream();
				SAXReader saxReader=new SAXReader();
				// 禁止DOCTYPE,防止外部实体注入
				saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				Document document=saxReader.read(in);
				Element root=document.getRootElement();
				// Every direct child of the root named status is checked; a reply with none logs
				// nothing.
				Iterator i=root.elementIterator();
				while(i.hasNext()){
					Element element = (Element) i.next();
					if(element.getName().equals("status")){
						// A non-numeric status makes parseInt throw, which the generic catch logs
						// as a failure.
						if(Integer.parseInt(element.getText())==1){
							logger.info(appname+"注册到"+esburl+"成功");
						}else{
							logger.error(appname+"注册到"+esburl+"失败");
						}
					}
				}
			}else{
				logger.error(appname+"注册到"+esburl+"失败");
			}
		}catch(HttpException e){
			logger.error(appname+"注册到"+esburl+"失败",e);
		}catch(IOException e){
			logger.error(appname+"注册到"+esburl+"失败",e);
		}catch(Exception e){
			// Errors raised before the try, such as from URLEncoder.encode, still propagate to
			// init's own catch.
			logger.error(appname+"注册到"+esburl+"失败",e);
		}finally {
			//释放连接
			postMethod.releaseConnection();
		}	
	}
}
