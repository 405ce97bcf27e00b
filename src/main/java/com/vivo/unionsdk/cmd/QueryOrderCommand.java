package com.vivo.unionsdk.cmd;

/** Asks the service for the orders not yet delivered. */
public class QueryOrderCommand extends BaseCommand {
}
