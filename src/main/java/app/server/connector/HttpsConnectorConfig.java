package app.server.connector;

import xml.config.XmlElement;

import java.util.Properties;

public class HttpsConnectorConfig extends ConnectorConfig {
	 
	private boolean sslEnabled;
	private String scheme;
	private boolean secure;
	private String keystoreFile;
	private String keystorePass;
	private boolean clientAuth;
	private String sslProtocol;
	private String sslProtocols;
	private String ciphers;
	private Properties properties = new Properties();
 
	/**
	 * sslProtocol, sslProtocols and ciphers start null, meaning not set; toConfigNode then falls
	 * back to "TLS" for the protocol and writes no ciphers value.
	 */
	public HttpsConnectorConfig(){  
		super("0.0.0.0","443");
		sslEnabled=true;
		scheme="https";
		secure=true; 
		keystoreFile="conf/keystore";
		keystorePass="changeit";
		clientAuth=false; 
		sslProtocol=null;
		sslProtocols=null;
		ciphers=null;
		 
	}
	
	public void setSslEnabled(boolean sslEnabled) {
		this.sslEnabled = sslEnabled;
	}


	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public void setSecure(boolean secure) {
		this.secure = secure;
	}
 
	public void setKeystoreFile(String keystoreFile) {
		this.keystoreFile = keystoreFile;
	}

	public void setKeystorePass(String keystorePass) {
		this.keystorePass = keystorePass;
	}

	public void setClientAuth(boolean clientAuth) {
		this.clientAuth = clientAuth;
	}

	public void setSslProtocol(String sslProtocol) {
		this.sslProtocol = sslProtocol;
	}

	public void setSslProtocols(String sslProtocols) {
		this.sslProtocols = sslProtocols;
	}
 
	public boolean isSslEnabled() {
		return sslEnabled;
	}

	public String getScheme() {
		return scheme;
	}

	public boolean isSecure() {
		return secure;
	}
	
	public String getKeystoreFile() {
		return keystoreFile;
	}  
	public String getKeystorePass() {
		return keystorePass;
	}  
	public boolean isClientAuth() {
		return clientAuth;
	}

	public String getSslProtocol() {
		return sslProtocol;
	}

	public String getSslProtocols() {
		return sslProtocols;
	}
 

	@Override
	public void loadFromNode(XmlElement cfgNode){
		 
		// The parent runs first to fill the raw attribute map and the base fields; it returns
		// early for a non-"Connector" element, but that return does not stop this method, so the
		// name check is repeated below.
		super.loadFromNode(cfgNode);
		
		if(!"Connector".equals(cfgNode.getName())){
			return;
		}
		 
		// Attribute names are case-sensitive and in places differ from the field names, e.g.
		// "SSLEnabled" for sslEnabled.
		String SSLEnabled=cfgNode.getAttribute("SSLEnabled");
		String scheme=cfgNode.getAttribute("scheme");
		String secure=cfgNode.getAttribute("secure");
		String keystoreFile=cfgNode.getAttribute("keystoreFile");
		String keystorePass=cfgNode.getAttribute("keystorePass");
		String clientAuth=cfgNode.getAttribute("clientAuth");
		String sslProtocol=cfgNode.getAttribute("sslProtocol");
		String sslProtocols=cfgNode.getAttribute("sslProtocols");
		String ciphers=cfgNode.getAttribute("ciphers");

		if(SSLEnabled!=null && !"".equals(SSLEnabled)){
			// As in the parent, only exactly "true" gives true; any other non-empty value gives
			// false.
			this.sslEnabled="true".equals(SSLEnabled);
		}
		
		if(scheme!=null && !"".equals(scheme)){
			this.scheme=scheme;
		}
		
		if(secure!=null && !"".equals(secure)){
			this.secure="true".equals(secure);
		}
		
		if(keystoreFile!=null && !"".equals(keystoreFile)){
			this.keystoreFile=keystoreFile;
		}
 
		if(keystorePass!=null && !"".equals(keystorePass)){
			this.keystorePass=keystorePass;
		}
		
		if(clientAuth!=null && !"".equals(clientAuth)){
			this.clientAuth="true".equals(clientAuth);
		}
		
		if(sslProtocol!=null && !"".equals(sslProtocol)){
			this.sslProtocol=sslProtocol;
		}
		
		if(sslProtocols!=null && !"".equals(sslProtocols)){
			this.sslProtocols=sslProtocols;
		}
		
		if(ciphers!=null && !"".equals(ciphers)){
			this.ciphers=ciphers;
		}
	}
 
	@Override
	public XmlElement toConfigNode(){
		 
		// The parent element already holds every raw attribute copied at load time, TLS ones
		// included; the calls below overwrite those with the current field values.
		XmlElement cfgNode = super.toConfigNode();
		
		cfgNode.setAttribute("SSLEnabled", String.valueOf(this.sslEnabled));
		cfgNode.setAttribute("scheme", this.scheme);
		cfgNode.setAttribute("secure", String.valueOf(this.secure));
		cfgNode.setAttribute("keystoreFile", this.keystoreFile);
		cfgNode.setAttribute("keystorePass", this.keystorePass); 
		cfgNode.setAttribute("clientAuth", String.valueOf(this.clientAuth));
		// Only one protocol attribute is set here, chosen in order: sslProtocol if non-empty, else
		// sslProtocols if non-empty, else sslProtocol="TLS". E.g. sslProtocol null and
		// sslProtocols "TLSv1.2" sets only sslProtocols.
		if(sslProtocol!=null && !"".equals(sslProtocol)){
			cfgNode.setAttribute("sslProtocol", this.sslProtocol);
		}else if(sslProtocols!=null && !"".equals(sslProtocols)){
			cfgNode.setAttribute("sslProtocols", this.sslProtocols);
		}else{
			cfgNode.setAttribute("sslProtocol", "TLS");
		}
		
		// With the constructor default of null, or an empty value, no ciphers value is set here.
		if(ciphers!=null && !"".equals(ciphers)){
			cfgNode.setAttribute("ciphers", this.ciphers);
		} 
		 
		return cfgNode;
	} 

	/**
	 * Each key is looked up with the current value as fallback, so an absent key leaves that
	 * setting unchanged, while a key present with an empty value replaces it with "", unlike the
	 * XML load. The thread limit is read from the key ending in "maxthread".
	 */
	public void loadFromProperties(Properties properties){
	 
		this.setAddress(properties.getProperty("server.service.connector.https.address", this.getAddress()));
		this.setPort(properties.getProperty("server.service.connector.https.port", this.getPort()));
	 
		this.setMaxHttpHeaderSize(properties.getProperty("server.service.connector.https.maxhttpheadersize", this.getMaxHttpHeaderSize()));
		this.setSocketBuffer(properties.getProperty("server.service.connector.https.socketbuffer", this.getSocketBuffer())); 
		this.setMaxThreads(properties.getProperty("server.service.connector.https.maxthread", this.getMaxThreads()));
		this.setMinSpareThreads(properties.getProperty("server.service.connector.https.minsparethreads", this.getMinSpareThreads())); 
		this.setMaxSpareThreads(properties.getProperty("server.service.connector.https.maxsparethreads", this.getMaxSpareThreads())); 
		this.setMaxKeepAliveRequests(properties.getProperty("server.service.connector.https.maxkeepaliverequests", this.getMaxKeepAliveRequests())); 
		
		// The current flag is turned into "true" or "false" as the fallback, so an absent key
		// keeps it, while any present value other than exactly "true" sets false.
		this.setEnableLookups("true".equals(properties.getProperty("server.service.connector.https.enablelookups", String.valueOf(this.isEnableLookups()))));
		this.setRedirectPort(properties.getProperty("server.service.connector.https.redirectport", this.getRedirectPort())); 
		this.setAcceptCount(properties.getProperty("server.service.connector.https.acceptcount", this.getAcceptCount())); 
		this.setConnectionTimeout(properties.getProperty("server.service.connector.https.connectiontimeout", this.getConnectionTimeout())); 
		this.setDisableUploadTimeout("true".equals(properties.getProperty("server.service.connector.https.disableuploadtimeout", String.valueOf(this.isDisableUploadTimeout()))));
		this.setUriEncoding(properties.getProperty("server.service.connector.https.uriencoding", this.getUriEncoding()));

		
		this.setSslEnabled("true".equals(properties.getProperty("server.service.connector.https.sslenabled", String.valueOf(this.isSslEnabled()))));
		this.setScheme(properties.getProperty("server.service.connector.https.scheme", this.getScheme()));
		this.setSecure("true".equals(properties.getProperty("server.service.connector.https.secure", String.valueOf(this.isSecure()))));
		this.setKeystoreFile(properties.getProperty("server.service.connector.https.keystorefile", this.getKeystoreFile()));
		this.setKeystorePass(properties.getProperty("server.service.connector.https.keystorepass", this.getKeystorePass()));
		this.setClientAuth("true".equals(properties.getProperty("server.service.connector.https.clientauth", String.valueOf(this.isClientAuth()))));
		// With the default null as fallback, an absent key returns null, so sslProtocol and
		// sslProtocols stay unset and toConfigNode still falls back to "TLS".
		this.setSslProtocol(properties.getProperty("server.service.connector.https.sslprotocol", this.getSslProtocol()));
		this.setSslProtocols(properties.getProperty("server.service.connector.https.sslprotocols", this.getSslProtocols())); 
		
	}
	 
}
