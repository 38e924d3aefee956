package app.server.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xml.config.XmlElement;

public class ConnectorConfigTest {

	/**
	 * Reads pairs two at a time as name then value, so an odd count throws at pairs[i+1], and a
	 * repeated name replaces the earlier value in place.
	 */
	static XmlElement node(String name,String... pairs){
		XmlElement node=new XmlElement(name);
		for(int i=0;i<pairs.length;i+=2){
			node.setAttribute(pairs[i],pairs[i+1]);
		}
		return node;
	}

	@Test
	public void loadFromNodeAppliesAttributes(){
		ConnectorConfig cfg=new ConnectorConfig("127.0.0.1","80");
		cfg.loadFromNode(node("Connector","address","10.0.0.1","port","8080","maxThreads","300",
				"enableLookups","true","URIEncoding","ISO-8859-1"));
		assertEquals("10.0.0.1",cfg.getAddress());
		assertEquals("8080",cfg.getPort());
		assertEquals("300",cfg.getMaxThreads());
		assertTrue(cfg.isEnableLookups());
		assertEquals("ISO-8859-1",cfg.getUriEncoding());
	}

	@Test
	public void absentOrEmptyAttributesKeepCurrentValue(){
		ConnectorConfig cfg=new ConnectorConfig("127.0.0.1","80");
		// Empty values count as absent here: port stays 80 and disableUploadTimeout keeps its
		// starting value true.
		cfg.loadFromNode(node("Connector","port","","disableUploadTimeout",""));
		assertEquals("127.0.0.1",cfg.getAddress());
		assertEquals("80",cfg.getPort());
		assertEquals("100",cfg.getMaxThreads());
		assertTrue(cfg.isDisableUploadTimeout());
	}

	@Test
	public void booleansAreTrueOnlyForExactlyTrue(){
		ConnectorConfig cfg=new ConnectorConfig("127.0.0.1","80");
		cfg.setEnableLookups(true);
		// Any present value other than exactly lowercase true sets false, so TRUE turns the preset
		// true off.
		cfg.loadFromNode(node("Connector","enableLookups","TRUE","disableUploadTimeout","yes"));
		assertFalse(cfg.isEnableLookups());
		assertFalse(cfg.isDisableUploadTimeout());
	}

	@Test
	public void toConfigNodeWritesFields(){
		ConnectorConfig cfg=new ConnectorConfig("127.0.0.1","80");
		cfg.setRedirectPort("8443");
		XmlElement saved=cfg.toConfigNode();
		assertEquals("Connector",saved.getName());
		assertEquals("127.0.0.1",saved.getAttribute("address"));
		assertEquals("8443",saved.getAttribute("redirectPort"));
		assertEquals("false",saved.getAttribute("enableLookups"));
		assertEquals("utf-8",saved.getAttribute("URIEncoding"));
		// Fourteen attributes are written for a freshly built config.
		assertEquals(14,saved.getAttributes().size());
	}

	@Test
	public void unknownAttributeSurvivesSaveAndLaterSetterWins(){
		ConnectorConfig cfg=new ConnectorConfig("127.0.0.1","80");
		cfg.loadFromNode(node("Connector","port","8080","compression","on"));
		cfg.setPort("9090");
		XmlElement saved=cfg.toConfigNode();
		assertEquals("on",saved.getAttribute("compression"));
		assertEquals("9090",saved.getAttribute("port"));
		// The fourteen written fields plus the unknown compression attribute kept from the load
		// give 15; setPort after the load overrides the loaded 8080.
		assertEquals(15,saved.getAttributes().size());
	}
}
