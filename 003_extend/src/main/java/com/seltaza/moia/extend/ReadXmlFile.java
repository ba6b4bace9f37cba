/*
 * Loads a scan configuration from an XML file in the constructor, filling two lists and one
 * string. Each direct `dir` child of the root becomes a String array of up to six child texts, and
 * each `server` child becomes an array of up to two. The text of the last `scantime` child becomes
 * the scan time. Arrays fill in the document order of element children, so a value's position
 * comes from child order, not from tag name, and every value read is also printed to standard
 * output.
 */
package com.seltaza.moia.extend;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

//解析配置文件
public class ReadXmlFile {
	private String ScanTime;

	public String getScanTime() {
		return ScanTime;
	}
	public void setScanTime(String scanTime) {
		ScanTime = scanTime;
	}
	private List<String []> GDirList;
	public List<String[]> getGDirList() {
		return GDirList;
	}
	public void setGDirList(List<String[]> gDirList) {
		GDirList = gDirList;
	}
	private List<String []> GServerList;
	public List<String[]> getGServerList() {
		return GServerList;
	}
	public void setGServerList(List<String[]> gServerList) {
		GServerList = gServerList;
	}
	/**
	 * Any parse or I/O error propagates out of the constructor, so no instance exists unless the
	 * whole file was read.
	 */
	public ReadXmlFile(String FilePath) throws ParserConfigurationException, SAXException, IOException{
		File xmlFile = new File(FilePath);		
		List<String []> DirList  =  new ArrayList();
		this.setGDirList(DirList);
		List<String []> ServerList  =  new ArrayList();
		this.setGServerList(ServerList);
		// 得到DOM解析器的工厂实例
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// 禁止加载外部实体
		builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// Entity references are left as reference nodes instead of being replaced by their text.
		builderFactory.setExpandEntityReferences(false);
		// 从DOM工厂中获得DOM解析器
		DocumentBuilder builder;
		builder = builderFactory.newDocumentBuilder();
		// 得到文档
		Document doc = builder.parse(xmlFile);
		// 获得文档根节点
		Element e = doc.getDocumentElement();
		// 文档正常化
		e.normalize();
		// 获得根节点下所有第一层节点列表
		NodeList nList = e.getChildNodes();
		//遍历根目录下所有子节点
		for (int i = 0; i < nList.getLength(); i++) {
			Node n = nList.item(i);
			// Only direct children of the root are examined; elements with other names, and text
			// or comment nodes between elements, are skipped.
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("dir")){
				NodeList DirNodeList = n.getChildNodes();
				int k = 0;
				// Values are stored by position: `<dir><a>x</a><b>y</b></dir>` gives {x, y, null,
				// null, null, null}, and a seventh element child throws
				// ArrayIndexOutOfBoundsException.
				String [] values = new String[6];
				for (int j = 0; j < DirNodeList.getLength(); j++){
					Node nn = DirNodeList.item(j);
					if (nn.getNodeType() == Node.ELEMENT_NODE ){
						System.out.println(nn.getNodeName() + "=" + nn.getFirstChild().getNodeValue());
						// Only the first child node's value is taken, so each child element is
						// expected to begin with its text; an empty element has no first child.
						values[k++] = nn.getFirstChild().getNodeValue();
					}
				}
				this.getGDirList().add(values);
			}else if(n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("server")){
				NodeList ServerNodeList = n.getChildNodes();
				int k = 0;
				// A server entry holds at most two values, filled in the same positional way as a
				// dir entry.
				String [] values = new String[2];
				for (int j = 0; j < ServerNodeList.getLength(); j++){
					Node nn = ServerNodeList.item(j);
					if (nn.getNodeType() == Node.ELEMENT_NODE ){
						System.out.println(nn.getNodeName() + "=" + nn.getFirstChild().getNodeValue());
						values[k++] = nn.getFirstChild().getNodeValue();
					}
				}
				this.getGServerList().add(values);
			}else if(n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("scantime")){
				// A later `scantime` element overwrites an earlier one.
				this.setScanTime(n.getFirstChild().getNodeValue());
				System.out.println(n.getNodeName() + "=" + n.getFirstChild().getNodeValue());
			}
		}
	}
}
