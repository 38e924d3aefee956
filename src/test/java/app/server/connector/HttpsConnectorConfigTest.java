/*
 * Tests HttpsConnectorConfig, which takes the base connector attributes plus SSL ones. Elements
 * come from the base test's node helper, and loadFromNode, loadFromProperties and toConfigNode are
 * each checked against a default-constructed config with port 443 and keystore file conf/keystore.
 */
package app.server.connector;

import static app.server.connector.ConnectorConfigTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

import xml.config.XmlElement;

public class HttpsConnectorConfigTest {

	@Test
	public void loadFromNodeAppliesBaseAndSslAttributes(){
		HttpsConnectorConfig cfg=new HttpsConnectorConfig();
		cfg.loadFromNode(node("Connector","port","8443","SSLEnabled","false","keystoreFile","/srv/ks",
				"clientAuth","true","sslProtocols","TLSv1.2"));
		assertEquals("8443",cfg.getPort());
		assertFalse(cfg.isSslEnabled());
		assertEquals("/srv/ks",cfg.getKeystoreFile());
		assertTrue(cfg.isClientAuth());
		assertEquals("TLSv1.2",cfg.getSslProtocols());
		// The scheme is https though the node never sets it.
		assertEquals("https",cfg.getScheme());
	}

	@Test
	public void nodeNotNamedConnectorChangesNothing(){
		HttpsConnectorConfig cfg=new HttpsConnectorConfig();
		// An element named Engine is skipped as a whole: port and keystore keep their defaults,
		// and the unknown extra attribute is not kept for saving either.
		cfg.loadFromNode(node("Engine","port","8443","keystoreFile","/srv/ks","extra","x"));
		assertEquals("443",cfg.getPort());
		assertEquals("conf/keystore",cfg.getKeystoreFile());
		assertNull(cfg.toConfigNode().getAttribute("extra"));
	}

	@Test
	public void toConfigNodeWritesSslFields(){
		HttpsConnectorConfig cfg=new HttpsConnectorConfig();
		cfg.setSecure(false);
		XmlElement saved=cfg.toConfigNode();
		assertEquals("443",saved.getAttribute("port"));
		assertEquals("true",saved.getAttribute("SSLEnabled"));
		assertEquals("false",saved.getAttribute("secure"));
		assertEquals("conf/keystore",saved.getAttribute("keystoreFile"));
		assertEquals("TLS",saved.getAttribute("sslProtocol"));
		// ciphers is not written at all when never set.
		assertNull(saved.getAttribute("ciphers"));
	}

	@Test
	public void sslProtocolComesBeforeSslProtocols(){
		// With sslProtocols set, the default TLS sslProtocol is not written; once sslProtocol is
		// set it is written and sslProtocols is dropped, so only one is ever saved.
		HttpsConnectorConfig cfg=new HttpsConnectorConfig();
		cfg.setSslProtocols("TLSv1.2");
		XmlElement saved=cfg.toConfigNode();
		assertEquals("TLSv1.2",saved.getAttribute("sslProtocols"));
		assertNull(saved.getAttribute("sslProtocol"));
		cfg.setSslProtocol("TLSv1.3");
		saved=cfg.toConfigNode();
		assertEquals("TLSv1.3",saved.getAttribute("sslProtocol"));
		assertNull(saved.getAttribute("sslProtocols"));
	}

	@Test
	public void loadFromPropertiesAppliesBaseAndSslKeys(){
		Properties props=new Properties();
		// Property keys are this prefix plus a lowercase name that need not match the attribute
		// name: maxthread sets maxThreads.
		String prefix="server.service.connector.https.";
		props.setProperty(prefix+"maxthread","300");
		props.setProperty(prefix+"sslenabled","false");
		props.setProperty(prefix+"keystorefile","/srv/ks");
		props.setProperty(prefix+"clientauth","true");
		props.setProperty(prefix+"sslprotocol","TLSv1.3");
		HttpsConnectorConfig cfg=new HttpsConnectorConfig();
		cfg.loadFromProperties(props);
		assertEquals("300",cfg.getMaxThreads());
		// Keys absent from the properties leave fields at their defaults, as the port and keystore
		// password show.
		assertEquals("443",cfg.getPort());
		assertFalse(cfg.isSslEnabled());
		assertEquals("/srv/ks",cfg.getKeystoreFile());
		assertTrue(cfg.isClientAuth());
		assertEquals("changeit",cfg.getKeystorePass());
		assertEquals("TLSv1.3",cfg.toConfigNode().getAttribute("sslProtocol"));
	}
}
