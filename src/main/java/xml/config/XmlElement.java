package xml.config;

import java.util.ArrayList;
import java.util.List;

/**
 * A named element holding its attributes in the order they were first set, one per name.
 */
public class XmlElement {
	private String name;
	/**
	 * Raw list of XmlAttribute; lookups scan it by name and keep one entry per name.
	 */
	private List attributes=new ArrayList();

	public XmlElement(String name){
		this.name=name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the backing list itself, so changes through it change this element.
	 */
	public List getAttributes() {
		return attributes;
	}

	/**
	 * Returns null when the element has no attribute of that name.
	 */
	public String getAttribute(String name){
		int i=indexOf(name);
		return i<0 ? null : ((XmlAttribute) attributes.get(i)).getValue();
	}

	/**
	 * Replaces the value of the attribute of that name in its place, else adds one at the end.
	 */
	public void setAttribute(String name,String value){
		XmlAttribute attr=new XmlAttribute(name,value);
		int i=indexOf(name);
		if(i<0){
			attributes.add(attr);
		}else{
			// Replacing by index keeps the attribute's original position.
			attributes.set(i,attr);
		}
	}

	private int indexOf(String name){
		for(int i=0;i<attributes.size();i++){
			// Matching uses String.equals, so names are case sensitive.
			if(((XmlAttribute) attributes.get(i)).getName().equals(name)){
				return i;
			}
		}
		return -1;
	}

}
