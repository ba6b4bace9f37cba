/*
 * Offers two JSON lookups of node records through NodeServiceImpl. One looks up by type and name
 * and returns a single NodeInfoTab; the other looks up by type and returns a list. Both wrap the
 * result or the failure in Json, so callers receive an error message and never an exception.
 */
package com.seltaza.moia.controller;

import com.seltaza.moia.model.control.NodeInfoTab;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.NodeServiceImpl;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/NodeController")
public class NodeController {
	private Logger logger = LogManager.getLogger(NodeController.class);
	@Autowired
	private NodeServiceImpl nodeService;

	@RequestMapping("/getByName")
	@ResponseBody
	public Json getByName(String nodeType,String nodeName) {
		Json json;
		try {
			logger.debug("begin getByName:"+nodeType+","+nodeName);
			NodeInfoTab node = nodeService.searchByName(nodeType,nodeName);
			json = Json.newSuccess("查询节点信息成功！", node );
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e);
			// The failure message puts a fixed prefix before the exception text. An exception with
			// a null message yields the literal text "null".
			json = Json.newError(new StringBuilder().append("查询节点信息失败：").append(e.getMessage()).toString());
		} finally{
			logger.debug("end getByName");
		}

		return json;
	}
	@RequestMapping("/getByNodeType")
	@ResponseBody
	public Json getByName(String nodeType) {
		Json json;
		try {
			List<NodeInfoTab> node = nodeService.searchByNodeType(nodeType);
			json = Json.newSuccess("查询节点信息成功！", node);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e);
			json = Json.newError(new StringBuilder().append("查询节点信息失败：").append(e.getMessage()).toString());
		} finally{
			logger.debug("end getByName");
		}

		return json;
	}
	
	
}
