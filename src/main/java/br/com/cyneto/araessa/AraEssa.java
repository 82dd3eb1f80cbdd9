/*
 * Client for a remote routing service reached over HTTP under a base URL plus /rs, using one
 * JAX-RS client shared by all calls. login must run first: it stores the returned message as a
 * pass value, and every call other than versao and login sends it as the passe header. Calls that
 * send a Problema or Grupos encode it as JSON in a form parameter and post asynchronously, waiting
 * at most 30 minutes for the answer. All calls except janelaTxt parse the body with VO.criar and
 * turn a non-null erro into a RuntimeException.
 */
package br.com.cyneto.araessa;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.client.ClientConfig;

public class AraEssa {

	/**
	 * Root of every request path: the base given to the constructor with /rs appended, so a base B
	 * yields B/rs.
	 */
	private String urlAraEssa;
	/**
	 * Starts empty, so calls made before login send an empty passe header; login overwrites it
	 * with the service's message text.
	 */
	private String passe = "";

	private ClientConfig config;
	/**
	 * Built once and reused by every method, so the timeout properties set below apply to all
	 * requests.
	 */
	private Client cliente;

	public AraEssa( String urlBaseAraEssa ) {

		urlAraEssa = urlBaseAraEssa + "/rs";

		config = new ClientConfig();
		cliente = ClientBuilder.newClient(config);
		// Jersey reads these values in milliseconds, so Integer.MAX_VALUE leaves connect and read
		// waits practically unbounded; the async calls bound their own wait through Future.get
		// instead.
		cliente.property("jersey.config.client.connectTimeout", Integer.MAX_VALUE);
		cliente.property("jersey.config.client.readTimeout", Integer.MAX_VALUE);
	}

	/**
	 * Plain GET without the passe header, so it works before login; returns the message text from
	 * the response.
	 */
	public String versao() throws Exception {
		String corpo = cliente.target(urlAraEssa)
						.path( "/versao" )
						.request()
						.get( String.class );

		// Same parse-and-check pattern as the other calls: the body becomes a RespostaMensagem,
		// and instanceof String is true only when erro is non-null.
		VO.RespostaMensagem resp = (VO.RespostaMensagem) VO.criar( corpo, VO.RespostaMensagem.class );
		if( resp.erro instanceof String ) {
			throw new RuntimeException("Erro em AraEssa : " + resp.erro );
		}
		return resp.resultado.m;
	}

	/**
	 * Credentials travel as request headers. On success the returned message becomes the pass
	 * value for all later calls; on an erro the previous pass value is kept.
	 */
	public void login( String login, String senha ) throws Exception {
		String corpo = cliente.target(urlAraEssa)
						.path( "/login" )
						.request()
						.header("login",login)
						.header("senha", senha)
						.get( String.class );

		VO.RespostaMensagem resp = (VO.RespostaMensagem) VO.criar( corpo, VO.RespostaMensagem.class );
		if( resp.erro instanceof String ) {
			throw new RuntimeException("Erro em AraEssa : " + resp.erro );
		}
		passe = resp.resultado.m;
	}

	/**
	 * PUT with an empty form body; modulos and nivel are placed directly in the path as two
	 * segments.
	 */
	public String logging( String modulos, String nivel ) throws Exception {

		Form form = new Form();
		String corpo = cliente.target(urlAraEssa)
								.path("/logs/"+modulos+"/"+nivel)
								.request()
								.header("passe", passe)
								.put( Entity.entity( form, MediaType.APPLICATION_FORM_URLENCODED), String.class );

		VO.RespostaMensagem resp = (VO.RespostaMensagem) VO.criar( corpo, VO.RespostaMensagem.class );
		if( resp.erro instanceof String ) {
			throw new RuntimeException("Erro em AraEssa : " + resp.erro );
		}
		return resp.resultado.m;
	}

	/**
	 * Returns the service's message text as is, not a boolean, so callers must interpret the
	 * answer themselves.
	 */
	public String existeMatrizdeDistancias(String nome) throws Exception {

		String corpo = cliente.target(urlAraEssa)
						.path( "/matriz/existe/" + nome )
						.request()
						.header("passe", passe)
						.get( String.class );

		VO.RespostaMensagem resp = (VO.RespostaMensagem) VO.criar( corpo, VO.RespostaMensagem.class );
		if( resp.erro instanceof String ) {
			throw new RuntimeException("Erro em AraEssa : " + resp.erro );
		}
		return resp.resultado.m;
	}

	/**
	 * DELETE on the same /matriz/{nome} resource whose existence existeMatrizdeDistancias queries.
	 */
	public String apagarMatrizdeDistancias(String nome) throws Exception {

		String corpo = cliente.target(urlAraEssa)
						.path( "/matriz/" + nome )
						.request()
						.header("passe", passe)
						.delete( String.class );

		VO.RespostaMensagem resp = (VO.RespostaMensagem) VO.criar( corpo, VO.RespostaMensagem.class );
		if( resp.erro instanceof String ) {
			throw new RuntimeException("Erro em AraEssa : " + resp.erro );
		}
		return resp.resultado.m;
	}

	/**
	 * Both overloads post to the same path and differ only in the form parameter name, problema or
	 * grupos, which the service uses to tell the inputs apart.
	 */
	public String criarMatrizdeDistancias(VO.Problema problema, int codcli, int codmap) throws Exception {

		Form form = new Form();
		form.param("problema", problema.json());

		Future<String> f = cliente.target(urlAraEssa)
								.path("/matriz/cli/" + codcli + "/map/" + codmap )
								.request()
								.header("passe", passe)
								.async()
								.post( Entity.entity( form, MediaType.APPLICATION_FORM_URLENCODED), String.class );

		// Blocks the caller; after 30 minutes Future.get throws TimeoutException, and a failed
		// request surfaces as ExecutionException.
		String corpo = f.get( 30, TimeUnit.MINUTES );
		VO.RespostaMensagem resp = (VO.RespostaMensagem) VO.criar( corpo, VO.RespostaMensagem.class );
		if( resp.erro instanceof String ) {
			throw new RuntimeException("Erro em AraEssa : " + resp.erro );
		}
		return resp.resultado.m;
	}

	public String criarMatrizdeDistancias(VO.Grupos grupos, int codcli, int codmap) throws Exception {

		Form form = new Form();
		form.param("grupos", grupos.json());

		Future<String> f = cliente.target(urlAraEssa)
								.path("/matriz/cli/" + codcli + "/map/" + codmap )
								.request()
								.header("passe", passe)
								.async()
								.post( Entity.entity( form, MediaType.APPLICATION_FORM_URLENCODED), String.class );

		String corpo = f.get( 30, TimeUnit.MINUTES );
		VO.RespostaMensagem resp = (VO.RespostaMensagem) VO.criar( corpo, VO.RespostaMensagem.class );
		if( resp.erro instanceof String ) {
			throw new RuntimeException("Erro em AraEssa : " + resp.erro );
		}
		return resp.resultado.m;
	}

	/*
	 * Agrupar aquela lista de clientes em veiculos
	 * */
	public VO.Grupos agruparNumProbsRoutes( VO.Problema problema, int numProbs, int codcli, int codmap ) throws Exception {
		Form form = new Form();
		form.param("problema", problema.json());

		// numProbs goes into the /grupos/num path, while agruparTamProbsRoutes sends a size limit
		// under /grupos/tam instead.
		Future<String> f = cliente.target(urlAraEssa)
								.path("/grupos/num/" + numProbs + "/cli/" + codcli + "/map/" + codmap )
								.request()
								.header("passe", passe)
								.async()
								.post( Entity.entity( form, MediaType.APPLICATION_FORM_URLENCODED), String.class );

		String corpo = f.get( 30, TimeUnit.MINUTES );

		// Parsed as RespostaGrupos, so the result is the whole Grupos object rather than a message
		// string.
		VO.RespostaGrupos resp = (VO.RespostaGrupos) VO.criar( corpo, VO.RespostaGrupos.class );
		if( resp.erro instanceof String ) {
			throw new RuntimeException("Erro em AraEssa : " + resp.erro );
		}
		return resp.resultado;
	}

	/*
	 * Agrupar aquela lista de clientes em veiculos
	 * */
	public VO.Grupos agruparTamProbsRoutes(VO.Problema problema, int tamMaxProb, int codcli, int codmap ) throws Exception {
		Form form = new Form();
		form.param("problema", problema.json());

		Future<String> f = cliente.target(urlAraEssa)
								.path("/grupos/tam/" + tamMaxProb + "/cli/" + codcli + "/map/" + codmap )
								.request()
								.header("passe", passe)
								.async()
								.post( Entity.entity( form, MediaType.APPLICATION_FORM_URLENCODED), String.class );

		String corpo = f.get( 30, TimeUnit.MINUTES );

		VO.RespostaGrupos resp = (VO.RespostaGrupos) VO.criar( corpo, VO.RespostaGrupos.class );
		if( resp.erro instanceof String ) {
			throw new RuntimeException("Erro em AraEssa : " + resp.erro );
		}
		return resp.resultado;
	}

	/*
	 * Devolver os grupos com as suas roterizacoes
	 */
	public VO.Grupos roterizarRoutes( VO.Grupos grupos, int codcli, int codmap ) throws Exception {

		Form form = new Form();
		form.param("grupos", grupos.json() );

		// Takes Grupos, typically as returned by the agrupar methods, and posts them back to
		// /rotas to get the same structure with routes filled in.
		Future<String> f = cliente.target(urlAraEssa)
							.path("/rotas/cli/" + codcli + "/map/" + codmap )
							.request()
							.header("passe", passe)
							.async()
							.post( Entity.entity( form, MediaType.APPLICATION_FORM_URLENCODED), String.class );

		String corpo = f.get( 30, TimeUnit.MINUTES );
		VO.RespostaGrupos resp = (VO.RespostaGrupos) VO.criar( corpo, VO.RespostaGrupos.class );
		if( resp.erro instanceof String ) {
			throw new RuntimeException("Erro em AraEssa : " + resp.erro );
		}
		return resp.resultado;
	}

	/* Devolver uma representacao em texto para cada grupo */
	public String janelaTxt( VO.Grupos grupos, int largLin ) throws Exception {

		Form form = new Form();
		form.param("grupos", grupos.json() );

		// largLin is a path segment of /janelas and is passed through unchecked.
		Future<String> f = cliente.target(urlAraEssa)
							.path("/janelas/" + largLin )
							.request()
							.header("passe", passe)
							.async()
							.post( Entity.entity( form, MediaType.APPLICATION_FORM_URLENCODED), String.class );

		// The raw body is returned without VO.criar, so an erro sent by the service comes back as
		// text instead of raising an exception.
		return f.get( 30, TimeUnit.MINUTES );
	}
}
