/*
 * Stand-in for SAP BusinessObjects Data Services' SOAP web service (what a SAP job, agent type 7,
 * calls) on 127.0.0.1: answers the SOAPActions the agent's SapDataService sends.
 *   function=Logon               checks <username>/<password> against the ones given, opens a session
 *   jobAdmin=Run_Batch_Job       starts a run of <jobName> in <repoName>; the run takes <seconds> s
 *                                (default 2) and then succeeds, unless stopped
 *   jobAdmin=Get_BatchJob_Status running | succeeded | error
 *   jobAdmin=Get_Trace_Log       what the run did (job, repository, global variables)
 *   jobAdmin=Get_Error_Log       why a run ended in error
 *   jobAdmin=Stop_Batch_Job      stops a running run (it ends in error)
 *   function=Logout              closes the session
 * Any other action, an unknown session or run, or a wrong logon gets HTTP 500 with a SOAP fault.
 *   SapDataServices <port> <user> <password> [<seconds>]
 */
package com.seltaza.moia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A real Data Services server executes the batch job, but a run here does nothing. Its status
 * reads running until the delay given to the constructor has passed and succeeded after that,
 * unless Stop_Batch_Job has already set it to error with a fixed message. Logon accepts only the
 * single user and password given at start.
 */
public class SapDataServices {

	private static final String NS = "http://www.businessobjects.com/DataServices/ServerX.xsd";

	static class Run {
		String job, repo, vars, state = "running", error = "";
		long end;
	}

	private final String user, password;
	private final long millis;
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	private final Map<String, Run> runs = new ConcurrentHashMap<String, Run>();
	private final AtomicInteger nextRid = new AtomicInteger(1);

	public SapDataServices(String user, String password, int seconds) {
		this.user = user;
		this.password = password;
		this.millis = seconds * 1000L;
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 3) {
			System.err.println("usage: SapDataServices <port> <user> <password> [<seconds>]");
			System.exit(2);
		}
		new SapDataServices(args[1], args[2], args.length > 3 ? Integer.parseInt(args[3]) : 2).start(Integer.parseInt(args[0]));
		System.out.println("SAP Data Services stand-in on http://127.0.0.1:" + args[0] + "/DataServices/servlet/webservices");
	}

	public HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange ex) throws IOException {
		String action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
		int status = 200;
		String body;
		try {
			Document req = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(WebService.read(ex.getRequestBody()).getBytes(StandardCharsets.ISO_8859_1)));
			body = answer(action, req);
		} catch (Exception e) {
			status = 500;
			body = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + e.getMessage() + "</faultstring></soapenv:Fault>";
		}
		System.out.println(action + " -> " + status + " " + body);
		byte[] out = ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ser=\"" + NS
				+ "\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private String answer(String action, Document req) {
		if (action.equals("function=Logon")) {
			if (!user.equals(text(req, "username")) || !password.equals(text(req, "password"))) {
				throw new IllegalArgumentException("logon refused for " + text(req, "username"));
			}
			String id = UUID.randomUUID().toString();
			sessions.add(id);
			return "<ser:SessionInfo><SessionID>" + id + "</SessionID></ser:SessionInfo>";
		}
		if (!sessions.contains(String.valueOf(text(req, "SessionID")))) {
			throw new IllegalArgumentException("invalid session");
		}
		if (action.equals("function=Logout")) {
			sessions.remove(text(req, "SessionID"));
			return "<ser:LogoutResponse/>";
		}
		if (action.equals("jobAdmin=Run_Batch_Job")) {
			Run run = new Run();
			run.job = text(req, "jobName");
			run.repo = text(req, "repoName");
			StringBuilder vars = new StringBuilder();
			NodeList nl = req.getElementsByTagName("variable");
			for (int i = 0; i < nl.getLength(); i++) {
				vars.append(' ').append(((Element) nl.item(i)).getAttribute("name")).append('=').append(nl.item(i).getTextContent());
			}
			run.vars = vars.toString();
			run.end = System.currentTimeMillis() + millis;
			String rid = String.valueOf(nextRid.getAndIncrement());
			runs.put(rid, run);
			return "<ser:BatchJobResponse><pid>0</pid><cid>0</cid><rid>" + rid + "</rid></ser:BatchJobResponse>";
		}
		Run run = runs.get(text(req, "runID"));
		if (run == null) {
			throw new IllegalArgumentException("unknown run " + text(req, "runID"));
		}
		synchronized (run) {
			if (run.state.equals("running") && System.currentTimeMillis() >= run.end) {
				run.state = "succeeded";
			}
			if (action.equals("jobAdmin=Get_BatchJob_Status")) {
				return "<ser:BatchJobStatusResponse><status>" + run.state + "</status></ser:BatchJobStatusResponse>";
			}
			if (action.equals("jobAdmin=Get_Trace_Log")) {
				return "<ser:TraceLogResponse><trace>job " + run.job + " in repository " + run.repo + " started, global variables:" + run.vars
						+ "; job " + run.state + "</trace></ser:TraceLogResponse>";
			}
			if (action.equals("jobAdmin=Get_Error_Log")) {
				return "<ser:ErrorLogResponse><error>" + run.error + "</error></ser:ErrorLogResponse>";
			}
			if (action.equals("jobAdmin=Stop_Batch_Job")) {
				if (!run.state.equals("running")) {
					return "<ser:StopBatchJobResponse><returnCode>1</returnCode><errorMessage>run " + text(req, "runID") + " is not running</errorMessage></ser:StopBatchJobResponse>";
				}
				run.state = "error";
				run.error = "job " + run.job + " stopped by Stop_Batch_Job";
				return "<ser:StopBatchJobResponse><returnCode>0</returnCode></ser:StopBatchJobResponse>";
			}
		}
		throw new IllegalArgumentException("unsupported SOAPAction " + action);
	}

	private static String text(Document doc, String tag) {
		NodeList nl = doc.getElementsByTagName(tag);
		return nl.getLength() == 0 ? null : nl.item(0).getTextContent();
	}
}
