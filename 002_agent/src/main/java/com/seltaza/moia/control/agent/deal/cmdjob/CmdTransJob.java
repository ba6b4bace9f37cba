/*
 * Marks a transferred job as a command job; it adds nothing to AbstractTransJob.
 */
package com.seltaza.moia.control.agent.deal.cmdjob;

import com.seltaza.moia.control.agent.model.AbstractTransJob;

public class CmdTransJob extends AbstractTransJob {

}
