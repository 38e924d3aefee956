/*
 * Builds a Connector element by hand, loads it into an HttpsConnectorConfig, and prints the
 * element the config saves back: its name, then one indented name=value line per attribute.
 */
import app.server.connector.HttpsConnectorConfig;
import xml.config.XmlAttribute;
import xml.config.XmlElement;

import java.util.List;

/**
 * Loads a "Connector" node into an HttpsConnectorConfig and prints the node it saves back.
 */
public class ConnectorExample {
	public static void main(String[] args){
		XmlElement node=new XmlElement("Connector");
		node.setAttribute("port","8443");
		node.setAttribute("maxThreads","250");
		node.setAttribute("keystoreFile","conf/server.jks");
		node.setAttribute("sslProtocol","TLSv1.3");

		HttpsConnectorConfig cfg=new HttpsConnectorConfig();
		cfg.loadFromNode(node);

		XmlElement saved=cfg.toConfigNode();
		System.out.println(saved.getName());
		List attrList=saved.getAttributes();
		for(int i=0;i<attrList.size();i++){
			// The list is raw, so each entry is cast; setAttribute stores XmlAttribute objects
			// there.
			XmlAttribute attr=(XmlAttribute) attrList.get(i);
			System.out.println("  "+attr.getName()+"="+attr.getValue());
		}
	}
}
