package xml.config;

/**
 * One name and value pair of an XmlElement.
 */
public class XmlAttribute {
	private String name;
	private String value;

	/**
	 * No setters exist, so setAttribute replaces the whole object.
	 */
	public XmlAttribute(String name,String value){
		this.name=name;
		this.value=value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

}
