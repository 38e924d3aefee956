/*
 * Holds the settings of one HTTP connector as strings and booleans, starting from built-in
 * defaults and overriding them from a "Connector" XML element, then writing them back out as such
 * an element. loadFromNode first copies every attribute of the element into a raw map, then
 * replaces each known field whose attribute is present and non-empty. toConfigNode writes the raw
 * map first and the known fields over it, so attributes with no matching field survive a load/save
 * round trip while known ones reflect the current field values. Setters can change fields between
 * the two calls.
 */
package app.server.connector;

import xml.config.XmlAttribute;
import xml.config.XmlElement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConnectorConfig {
	private String address;
	private String port;

	private String maxHttpHeaderSize;
	private String socketBuffer;
	private String maxThreads;
	private String minSpareThreads;
	private String maxSpareThreads;
	private String maxKeepAliveRequests;
	private boolean enableLookups;
	private String redirectPort;
	private String acceptCount;
	private String connectionTimeout;
	private boolean disableUploadTimeout ;
	private String uriEncoding;
	/**
	 * Raw copy of every attribute seen by loadFromNode, keyed by attribute name; empty until a
	 * load happens and never cleared, so a second load adds to or overwrites entries from the
	 * first.
	 */
	private Map attributes=null;

	/**
	 * Address and port come from the caller; every other field gets a fixed default, e.g.
	 * maxThreads "100" and connectionTimeout "60000", which loadFromNode keeps unless the element
	 * supplies a non-empty value.
	 */
	public ConnectorConfig(String address,String port){
		this.address=address;
		this.port=port;
		maxHttpHeaderSize="8192";
		socketBuffer="16384";
		maxThreads="100";
		minSpareThreads="10";
		maxSpareThreads="50";
		maxKeepAliveRequests="100";
		enableLookups=false;
		redirectPort="443";
		acceptCount="200";
		connectionTimeout="60000";
		disableUploadTimeout=true;
		uriEncoding="utf-8";
		 
		attributes = new HashMap();
	}
	

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setMaxHttpHeaderSize(String maxHttpHeaderSize) {
		this.maxHttpHeaderSize = maxHttpHeaderSize;
	}

	public void setSocketBuffer(String socketBuffer) {
		this.socketBuffer = socketBuffer;
	}

	public void setMaxThreads(String maxThreads) {
		this.maxThreads = maxThreads;
	}

	public void setMinSpareThreads(String minSpareThreads) {
		this.minSpareThreads = minSpareThreads;
	}

	public void setMaxSpareThreads(String maxSpareThreads) {
		this.maxSpareThreads = maxSpareThreads;
	}

	public void setMaxKeepAliveRequests(String maxKeepAliveRequests) {
		this.maxKeepAliveRequests = maxKeepAliveRequests;
	}

	public void setEnableLookups(boolean enableLookups) {
		this.enableLookups = enableLookups;
	}

	public void setRedirectPort(String redirectPort) {
		this.redirectPort = redirectPort;
	}

	public void setAcceptCount(String acceptCount) {
		this.acceptCount = acceptCount;
	}

	public void setConnectionTimeout(String connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public void setDisableUploadTimeout(boolean disableUploadTimeout) {
		this.disableUploadTimeout = disableUploadTimeout;
	}

	public void setUriEncoding(String uriEncoding) {
		this.uriEncoding = uriEncoding;
	}
	
	public String getAddress() {
		return address;
	}

	public String getPort() {
		return port;
	}

	public String getMaxHttpHeaderSize() {
		return maxHttpHeaderSize;
	}

	public String getSocketBuffer() {
		return socketBuffer;
	}

	public String getMaxThreads() {
		return maxThreads;
	}

	public String getMinSpareThreads() {
		return minSpareThreads;
	}

	public String getMaxSpareThreads() {
		return maxSpareThreads;
	}

	public String getMaxKeepAliveRequests() {
		return maxKeepAliveRequests;
	}

	public boolean isEnableLookups() {
		return enableLookups;
	}

	public String getRedirectPort() {
		return redirectPort;
	}

	public String getAcceptCount() {
		return acceptCount;
	}

	public String getConnectionTimeout() {
		return connectionTimeout;
	}

	public boolean isDisableUploadTimeout() {
		return disableUploadTimeout;
	}

	public String getUriEncoding() {
		return uriEncoding;
	}

	/**
	 * Does nothing for an element whose name is not exactly "Connector" (the comparison is
	 * case-sensitive), leaving both the raw map and the fields untouched.
	 */
	public void loadFromNode(XmlElement cfgNode){
		if(!"Connector".equals(cfgNode.getName())){
			return;
		}
		 
			// Every attribute, known or not, is kept so toConfigNode can write back ones this
			// class has no field for.
			List attrList = cfgNode.getAttributes();
			for(int i=0;i<attrList.size();i++){
				XmlAttribute attr=(XmlAttribute) attrList.get(i);
				attributes.put(attr.getName(), attr.getValue());
			}
		 
		String address=cfgNode.getAttribute("address");
		String port=cfgNode.getAttribute("port");
		String maxHttpHeaderSize=cfgNode.getAttribute("maxHttpHeaderSize");
		String socketBuffer=cfgNode.getAttribute("socketBuffer");
		String maxThreads=cfgNode.getAttribute("maxThreads");
		String minSpareThreads=cfgNode.getAttribute("minSpareThreads");
		String maxSpareThreads=cfgNode.getAttribute("maxSpareThreads");
		String maxKeepAliveRequests=cfgNode.getAttribute("maxKeepAliveRequests");
		String enableLookups=cfgNode.getAttribute("enableLookups");
		String redirectPort=cfgNode.getAttribute("redirectPort");
		String acceptCount=cfgNode.getAttribute("acceptCount");
		String connectionTimeout=cfgNode.getAttribute("connectionTimeout");
		String disableUploadTimeout=cfgNode.getAttribute("disableUploadTimeout");
		
		// The XML attribute is spelled "URIEncoding" while the field is uriEncoding; toConfigNode
		// writes it back under the same spelling.
		String uriEncoding=cfgNode.getAttribute("URIEncoding");
		// Each override applies only to a non-null, non-empty value, so a missing attribute or
		// address="" keeps the current value, whether default or set earlier.
		if(address!=null && !"".equals(address)){
			this.address=address;
		}
		
		if(port!=null && !"".equals(port)){
			this.port=port;
		}
		
		if(maxHttpHeaderSize!=null && !"".equals(maxHttpHeaderSize)){
			this.maxHttpHeaderSize=maxHttpHeaderSize;
		}
		
		if(socketBuffer!=null && !"".equals(socketBuffer)){
			this.socketBuffer=socketBuffer;
		}
		
		if(maxThreads!=null && !"".equals(maxThreads)){
			this.maxThreads=maxThreads;
		}
		
		if(minSpareThreads!=null && !"".equals(minSpareThreads)){
			this.minSpareThreads=minSpareThreads;
		}
		
		if(maxSpareThreads!=null && !"".equals(maxSpareThreads)){
			this.maxSpareThreads=maxSpareThreads;
		}
		
		if(maxKeepAliveRequests!=null && !"".equals(maxKeepAliveRequests)){
			this.maxKeepAliveRequests=maxKeepAliveRequests;
		}
		
		if(enableLookups!=null && !"".equals(enableLookups)){
			// The flag becomes true only for exactly "true"; other non-empty text such as "TRUE"
			// or "yes" sets it false, while an empty or absent attribute keeps the old value.
			this.enableLookups="true".equals(enableLookups);
		}
		
		if(redirectPort!=null && !"".equals(redirectPort)){
			this.redirectPort=redirectPort;
		}
		
		if(acceptCount!=null && !"".equals(acceptCount)){
			this.acceptCount=acceptCount;
		}
		
		if(connectionTimeout!=null && !"".equals(connectionTimeout)){
			this.connectionTimeout=connectionTimeout;
		}
		
		if(disableUploadTimeout!=null && !"".equals(disableUploadTimeout)){
			this.disableUploadTimeout="true".equals(disableUploadTimeout);
		}
		
		if(uriEncoding!=null && !"".equals(uriEncoding)){
			this.uriEncoding=uriEncoding;
		}
		
		 
	}
	
	/**
	 * Builds a new element on each call. The raw attribute copies go in first so the known fields
	 * written after them win on a name clash, e.g. a loaded port="8080" later changed by
	 * setPort("9090") is written as "9090".
	 */
	public XmlElement toConfigNode(){
		XmlElement cfgNode=new XmlElement("Connector");
		
		for(Iterator i=attributes.keySet().iterator();i.hasNext();){
			String key=(String)i.next();
			cfgNode.setAttribute(key,(String)attributes.get(key));
		}
		
		cfgNode.setAttribute("address", this.address);
		cfgNode.setAttribute("port", this.port);
		cfgNode.setAttribute("maxHttpHeaderSize", this.maxHttpHeaderSize);
		cfgNode.setAttribute("socketBuffer", this.socketBuffer);
		cfgNode.setAttribute("maxThreads", this.maxThreads);
		cfgNode.setAttribute("minSpareThreads", this.minSpareThreads);
		cfgNode.setAttribute("maxSpareThreads", this.maxSpareThreads);
		cfgNode.setAttribute("maxKeepAliveRequests", this.maxKeepAliveRequests);
		// Booleans are written as "true" or "false", which loadFromNode reads back to the same
		// value.
		cfgNode.setAttribute("enableLookups",String.valueOf(this.enableLookups));
		cfgNode.setAttribute("redirectPort", this.redirectPort);
		cfgNode.setAttribute("acceptCount", this.acceptCount);
		cfgNode.setAttribute("connectionTimeout", this.connectionTimeout);
		cfgNode.setAttribute("disableUploadTimeout", String.valueOf(this.disableUploadTimeout));
		cfgNode.setAttribute("URIEncoding", this.uriEncoding);
		 
		
		return cfgNode;
	}

}
