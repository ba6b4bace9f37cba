/*
 * Holds one SOAP envelope as a dom4j document and keeps handles to its root, Header and Body
 * elements, so builders can add request content and the service can read reply values without
 * looking them up again. It is either created empty for an outgoing request or parsed from a reply
 * string. Both paths bind the same three namespace prefixes on the root, and toString serialises
 * the whole document for sending.
 */
package com.seltaza.moia.control.agent.deal.sapjob;

import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * SOAP
 * XML
 *
 */
public class SapDsXml {
	private Document document;
	private Element root;
	private Element header;
	private Element body;

	public SapDsXml() {
		Document document = DocumentHelper.createDocument();
		document.addElement("soapenv:Envelope");
		setDocument(document);
		header = root.addElement("soapenv:Header");
		body = root.addElement("soapenv:Body");
	}

	public SapDsXml(String xml) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			// reject DOCTYPE declarations to prevent external entity resolution
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}
		setDocument(reader.read(new StringReader(xml)));
		Node headNode = root.selectSingleNode("//soapenv:Header");
		// A reply without a Header or Body gets an empty one appended to the root, so header and
		// body are not null after construction and later lookups find nothing instead of failing.
		header = headNode == null ? root.addElement("soapenv:Header") : (Element) headNode;
		Node bodyNode = root.selectSingleNode("//soapenv:Body");
		body = bodyNode == null ? root.addElement("soapenv:Body") : (Element) bodyNode;
	}

	public Document getDocument() {
		return document;
	}

	private void setDocument(Document document) {
		this.document = document;
		this.root = document.getRootElement();
		// Both constructors call this before they locate or add Header and Body, so the soapenv
		// prefix used there is already bound on the root.
		this.root.addNamespace("soapenv", "http://schemas.xmlsoap.org/soap/envelope/");
		this.root.addNamespace("ser", "http://www.businessobjects.com/DataServices/ServerX.xsd");
		this.root.addNamespace("localtypes", "http://www.businessobjects.com/DataServices/ServerX.xsd");

	}

	public Element getRoot() {
		return root;
	}

	public Element getHeader() {
		return header;
	}

	public void setHeader(Element header) {
		this.header = header;
	}

	public Element getBody() {
		return body;
	}

	public void setBody(Element body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return document.asXML();
	}

}
