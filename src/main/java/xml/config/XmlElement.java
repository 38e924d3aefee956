package xml.config;

import java.util.ArrayList;
import java.util.List;

/**
 * A named element holding its attributes in the order they were first set, one per name.
 */
public class XmlElement {
	private String name;
	private List attributes=new ArrayList();

	public XmlElement(String name){
		this.name=name;
	}

	public String getName() {
		return name;
	}

	public List getAttributes() {
		return attributes;
	}

	/**
	 * Returns null when the element has no attribute of that name.
	 */
	public String getAttribute(String name){
		for(int i=0;i<attributes.size();i++){
			XmlAttribute attr=(XmlAttribute) attributes.get(i);
			if(attr.getName().equals(name)){
				return attr.getValue();
			}
		}
		return null;
	}

	/**
	 * Replaces the value of the attribute of that name in its place, else adds one at the end.
	 */
	public void setAttribute(String name,String value){
		XmlAttribute attr=new XmlAttribute(name,value);
		for(int i=0;i<attributes.size();i++){
			if(((XmlAttribute) attributes.get(i)).getName().equals(name)){
				attributes.set(i,attr);
				return;
			}
		}
		attributes.add(attr);
	}

}
